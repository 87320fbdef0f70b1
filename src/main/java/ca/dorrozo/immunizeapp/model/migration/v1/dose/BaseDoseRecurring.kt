package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.V1Record
import org.joda.time.DateMidnight

/**
 * Represents an instance of a vaccination that can occur multiple times for a specific patient.
 */
@Deprecated("Replaced by Javelin")
class BaseDoseRecurring : BaseDose() {
    private var mRecommendedDate: DateMidnight? = null
    private var mRecurringId = 0

    /**
     * mRecurringId must survive, because DoseRecurring uses it to find its RecurringVaccination in
     * the record.
     */
    @Throws(IllegalArgumentException::class)
    override fun convert(record: V1Record): V1Dose {
        val dose = DoseRecurring()
        setFields(dose, record)
        dose.mRecurringId = mRecurringId
        // May be null; DoseRecurring then treats the dose as scheduled.
        dose.mRecommendedDate = mRecommendedDate
        return dose
    }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
