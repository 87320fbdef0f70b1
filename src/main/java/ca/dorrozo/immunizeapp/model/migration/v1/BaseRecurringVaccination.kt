package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.RecurringVaccinationSkeleton

import java.io.Serializable

@Deprecated("Replaced by Javelin")
class BaseRecurringVaccination : RecurringVaccinationSkeleton(), Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    private var mRecord: BaseRecord? = null
    private var mIgnored = false

    /**
     * Only mRecurringId, by which DoseRecurring finds it, and mMaxQuantity are copied to the new
     * RecurringVaccination.
     */
    internal fun convert(): RecurringVaccination {
        val instance = RecurringVaccination()

        instance.mRecurringId = mRecurringId
        instance.mMaxQuantity = mMaxQuantity


        return instance
    }
}
