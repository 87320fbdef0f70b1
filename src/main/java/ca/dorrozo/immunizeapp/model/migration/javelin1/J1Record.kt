/*
 * Result of J1BaseRecord.convertToJ1Record, mirroring its fields but with public revision fields
 * and integrations typed as J1Integration. It has no logic of its own.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class J1Record: Serializable {

	var revisionHash: String? = null
	var timestamp: ZonedDateTime? = null
	var deleted: Boolean = false
	var version: Long = 0

	var recordId: String? = null
	var firstName: String? = null
	var lastName: String? = null
	var gender: Int = 0
	var birthdate: LocalDate? = null
	var region: String? = null
	var scheduleId: String? = null
	var healthCardId: String? = null
	var doctor: String? = null
	var cityId: String? = null
	var doses: List<J1Dose>? = null
	var ignoredGenerators: List<String>? = null
	var doseComments: Map<String, String>? = null
	/**
	 * Holds converted integrations only, so it can be shorter than the source list when some
	 * conversions return null.
	 */
	var integrations: List<J1Integration>? = null
	var notes: String? = null
	var hideIgnoredPages: Boolean = false

}
