/*
 * Maps integer field ids to the text value of a Record or Dose field, with constants naming each
 * id. Record ids and dose ids are separate schemes that both start at 0, so the caller must pick
 * the lookup that matches the object. Both getRecordField and getDoseField throw AssertionError
 * for an id they do not list.
 */
package ca.dorrozo.javelin.data.model.user

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.util.convenience.Json

object Field {
    const val NAME = 0
    const val LAST_NAME = 1
    const val GENDER = 2
    const val BIRTHDATE = 3
    const val REGION = 4

    /**
     * Ints and enums become text through toString, dates through toJson and the two collections
     * through Json.to; for example, field 8 yields record.relationship.toString().
     */
    fun getRecordField(record: Record, field: Int): String? {
        return when (field) {
            NAME -> record.firstName
            LAST_NAME -> record.lastName
            GENDER -> record.gender.toString()
            BIRTHDATE -> record.birthdate.toJson()
            REGION -> record.region
            SCHEDULE -> record.scheduleId
            DOCTOR -> record.doctor
            CITY -> record.cityId
            RELATIONSHIP -> record.relationship.toString()
            NOTES -> record.notes
            IGNORED_GENERATORS -> Json.to(record.ignoredGenerators)
            DOSE_COMMENTS -> Json.to(record.doseComments)
            else -> throw AssertionError("Unknown record field: $field")
        }
    }

    fun getDoseField(dose: Dose, field: Int): String? {
        return when (field) {
            CONCEPT -> dose.conceptId
            // Null when the dose has no date, as with EXPIRY, rather than the text "null".
            DATE -> dose.date?.toJson()
            RECEIVED -> dose.isReceived.toString()
            GTIN -> dose.gtin
            LOT_NUMBER -> dose.lotNumber
            EXPIRY -> dose.expiry?.toJson()
            COMMENTS -> dose.comments
            else -> throw AssertionError("Unknown dose field: $field")
        }
    }

    /**
     * FIRST_NAME equals NAME, so both select record.firstName.
     */
    const val FIRST_NAME = 0
    const val SCHEDULE = 5
    const val DOCTOR = 6
    const val CITY = 7
    const val RELATIONSHIP = 8
    const val NOTES = 9
    const val IGNORED_GENERATORS = 10
    const val DOSE_COMMENTS = 11

    /**
     * These three reuse values of record ids and neither lookup names them; CONSENT passed to
     * getRecordField returns the region, since both equal 4.
     */
    const val CONSENT = 4
    const val MFA_ENABLED = 1
    const val PUSH_ENABLED = 2

    // Dose field ids
    const val CONCEPT = 0
    const val DATE = 1
    const val RECEIVED = 2
    const val GTIN = 3
    const val LOT_NUMBER = 4
    const val EXPIRY = 5
    const val COMMENTS = 6
}
