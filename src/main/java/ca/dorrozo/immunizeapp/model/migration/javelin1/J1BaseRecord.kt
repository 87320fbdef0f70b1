/*
 * An old record shape that convertToJ1Record turns into a J1Record by copying each field across
 * unchanged. Only the integrations list is transformed: each entry runs its own conversion, and
 * entries that return null are left out. Lists and maps are assigned by reference, so the new
 * record shares them with this one.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class J1BaseRecord: Serializable {

	/**
	 * These four are protected, so outside code cannot read them. convertToJ1Record is the path
	 * that moves them into J1Record's public fields.
	 */
	protected var revisionHash: String? = null
	protected var timestamp: ZonedDateTime? = null
	protected var deleted: Boolean = false
	protected var version: Long = 0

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
	var integrations: List<J1BaseIntegration>? = null
	var notes: String? = null
	var hideIgnoredPages: Boolean = false


    fun convertToJ1Record(): J1Record {
        val record = J1Record()
        record.revisionHash = this.revisionHash
        record.timestamp = this.timestamp
        record.deleted = this.deleted
        record.version = this.version
        record.recordId = this.recordId
        record.firstName = this.firstName
        record.lastName = this.lastName
        record.gender = this.gender
        record.birthdate = this.birthdate
        record.region = this.region
        record.scheduleId = this.scheduleId
        record.healthCardId = this.healthCardId
        record.doctor = this.doctor
        record.cityId = this.cityId
        record.doses = this.doses
        record.ignoredGenerators = this.ignoredGenerators
        record.doseComments = this.doseComments
        // Example: a list holding one J1BaseOPHIntegration and one plain J1BaseIntegration yields
        // a one-entry list. A null list stays null.
        record.integrations = this.integrations?.mapNotNull {  it.convertToJ1Integration() }
        record.notes = this.notes
        record.hideIgnoredPages = this.hideIgnoredPages
        return record
    }

}
