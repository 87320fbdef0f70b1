/*
 * Shared integration fields plus an overridable conversion hook.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable

@Deprecated("Replaced by Javelin")
open class J1BaseIntegration: Serializable {

	var recordId: String? = null
	var active: Boolean = false
	var hasInfo: Boolean = false

	/**
	 * The null default makes J1BaseRecord's mapNotNull drop any subclass that does not override
	 * this.
	 */
	open fun convertToJ1Integration(): J1Integration? {
		return null
	}

}
