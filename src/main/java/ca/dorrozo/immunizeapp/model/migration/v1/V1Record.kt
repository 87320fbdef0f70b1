/*
 * Mutable record that BaseRecord.convertToRecord fills through its public fields. Each converted
 * Visit and V1Dose holds a reference back to it. The private fields are never assigned by that
 * conversion, so they keep their defaults on a converted record.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.dose.V1Dose

import java.io.Serializable
import java.util.HashMap

import org.joda.time.DateMidnight
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class V1Record : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    var mFirstName: String? = null
    var mLastName: String? = null
    var mGender: Gender = Gender.MALE

    /**
     * Defaults to midnight on the day the object is built, and convertToRecord overwrites it.
     * Visit.recommendedDate reads it each time, so a birth date on the 15th with a lower bound of
     * 2 gives the 15th two months later.
     */
    var mBirthDate: DateMidnight = DateMidnight.now()

    var mHealthCardId: String? = null
    var mDoctor: String? = null
    var mCity: City? = null

    var mScheduleId = 0

    /**
     * convertToRecord always replaces these lists with newly mapped ones, so they are never null,
     * only possibly empty.
     */
    var mVisits: List<Visit> = emptyList()

    var mRecurringVaccinations: List<RecurringVaccination> = emptyList()
    var mDoses: List<V1Dose> = emptyList()

    var mRegion: String? = null

    var mHideChildhoodVisits = false
    var mHideIgnoredVisits = false

    private var mScheduledDosesHashMap: HashMap<V1Dose, Boolean>? = null
    private var mVersion: String? = null
    private var id: String? = null
    private var ophActive = false
    private var ophLastUpdate: ZonedDateTime? = null
    private var consentDateTime: ZonedDateTime? = null
    private var consentText: String? = null
    private var guardianFirstName: String? = null
    private var guardianLastName: String? = null
    private var guardianRelationship = 0
    private var lastOPHHash: String? = null
    private var lastConfirmedOPHHash: String? = null
    private var showSuccessDialog = false
    private var chartNumber: String? = null
    private var postalCode: String? = null
    private var address1: String? = null
    private var address2: String? = null
    private var phone: String? = null

}
