/*
 * Reads an old serialized record and rebuilds it as a V1Record. convertToRecord first creates an
 * empty V1Record. It converts the visits and doses with that instance, so each one points back to
 * it. Recurring vaccinations are converted with no record link. The scalar fields are copied
 * afterwards. Copying them last is fine because the visits hold a reference to the same instance,
 * not a snapshot of it.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.dose.BaseDose
import ca.dorrozo.immunizeapp.model.migration.v1.dose.V1Dose

import java.io.Serializable
import java.util.HashMap

import org.joda.time.DateMidnight

@Deprecated("Replaced by Javelin")
class BaseRecord : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    private var mFirstName: String? = null
    private var mLastName: String? = null
    /**
     * Declared val, so only deserialization, which skips these initializers, can give it a value
     * other than this default.
     */
    private val mGender: Gender = Gender.MALE
    private val mBirthDate: DateMidnight = DateMidnight.now()
    private var mHealthCardId: String? = null

    private var mDoctor: String? = null
    private var mCity: City? = null

    private var mScheduleId = 0

    /**
     * May be null after deserialization; convertToRecord maps null to an empty list rather than
     * failing.
     */
    private var mVisits: List<BaseVisit>? = null

    private val mRecurringVaccinations: List<BaseRecurringVaccination> = emptyList()
    private val mDoses: List<BaseDose> = emptyList()

    private var mRegion: String? = null

    private var mHideChildhoodVisits = false
    private var mHideIgnoredVisits = false

    private var mScheduledDosesHashMap: HashMap<V1Dose, Boolean>? = null

    private var mVersion: String? = null
    /**
     * Every call builds a new V1Record and new child objects, so repeated calls never share
     * converted objects between results.
     */
    fun convertToRecord(): V1Record {
        val instance = V1Record()

        // Passing instance here lets Visit.recommendedDate later read the birth date through
        // mRecord, which it dereferences with !!.
        val visits: List<Visit> = mVisits?.map { it.convert(instance) } ?: emptyList()
        val recurringVaccinations: List<RecurringVaccination> = mRecurringVaccinations.map { it.convert() }
        val doses: List<V1Dose> = mDoses.map { it.convert(instance) }

        instance.mFirstName = mFirstName
        instance.mLastName = mLastName
        instance.mHealthCardId = mHealthCardId
        instance.mDoctor = mDoctor
        instance.mCity = mCity
        instance.mGender = mGender
        instance.mBirthDate = mBirthDate
        instance.mScheduleId = mScheduleId
        instance.mRegion = mRegion
        instance.mVisits = visits
        instance.mRecurringVaccinations = recurringVaccinations
        instance.mDoses = doses
        instance.mHideChildhoodVisits = mHideChildhoodVisits
        instance.mHideIgnoredVisits = mHideIgnoredVisits

        return instance
    }


}
