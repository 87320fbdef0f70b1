package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.RecurringVaccination
import org.joda.time.DateMidnight

/**
 * Represents an instance of a vaccination that can occur multiple times for a specific patient.
 */
@Deprecated("Replaced by Javelin")
class DoseRecurring : V1Dose() {
    var mRecommendedDate: DateMidnight? = null
    var mRecurringId = 0

    /**
     * Scheduled once received or moved off the recommended date; a null mRecommendedDate never
     * equals mDate, so this is then true.
     */
    override val isScheduled: Boolean
        get() = mReceived || mDate != mRecommendedDate

    /**
     * Unlike the other dose types, the visit's ignored state is not considered.
     */
    override fun isIgnored(): Boolean {
        return mIgnored
    }

    /**
     * Returns the first entry whose mRecurringId matches. Returns null with no record, no list or
     * no match.
     */
    val recurringVaccination: RecurringVaccination?
        get() {
            if (mRecord != null) {
                if (mRecord!!.mRecurringVaccinations != null) {
                    for (recurringVaccination in mRecord!!.mRecurringVaccinations) {
                        if (recurringVaccination.mRecurringId == mRecurringId) {
                            return recurringVaccination
                        }
                    }
                }
            }
            return null
        }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
