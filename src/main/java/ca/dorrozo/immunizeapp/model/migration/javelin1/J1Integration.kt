package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable

/**
 * Read in place of the old Integration class when base is not set; J1OPHIntegration extends it.
 */
@Deprecated("Replaced by Javelin")
open class J1Integration: Serializable {

	var id: String? = null
	var recordId: String? = null
	var active: Boolean = false
	var hasInfo: Boolean = false

}
