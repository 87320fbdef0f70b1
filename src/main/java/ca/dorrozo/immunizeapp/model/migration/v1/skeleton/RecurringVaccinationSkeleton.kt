package ca.dorrozo.immunizeapp.model.migration.v1.skeleton

import ca.dorrozo.immunizeapp.model.migration.v1.Gender

import java.io.Serializable

/**
 * Yearly vaccination class.
 *
 * @property mRecurringId    Recurring vaccination ID
 * @property mVaccinationId  Parent vaccination ID
 * @property mNames          List of name translations
 * @property mDescriptions   List of description translations
 * @property mGender         Gender
 * @property mFrequencies    List of recommended frequencies, in days
 * @property mMinAge         Minimum age
 * @property mMaxAge         The max age that you can be given this vaccine
 * @property mMaxQuantity    Maximum quantity of the vaccine that can be administered
 * @property mRecurringDay   Day of the month the recurring vaccination takes place on
 * @property mRecurringMonth Month of year the recurring vaccination takes place on
 */
@Deprecated("Replaced by Javelin")
open class RecurringVaccinationSkeleton : Serializable {

    var mRecurringId: Int = 0

    protected var mVaccinationId: Int = 0

    protected var mNames: List<String?>? = null

    protected var mDescriptions: List<String>? = null

    protected var mGender: Gender? = null

    /**
     * Entries are in days and may be null individually, so readers check each element as well as
     * the list.
     */
    protected var mFrequencies: List<Int?>? = null

    protected var mMinAge: Int = 0

    var mMaxAge: Int = 0

    var mMaxQuantity: Int = 0

    /**
     * Zero is the default when no day was ever assigned, so zero is not a valid day.
     */
    protected var mRecurringDay: Int = 0

    /**
     * Zero is the default when no month was ever assigned.
     */
    protected var mRecurringMonth: Int = 0

    companion object {
        /**
         * Fixed so that previously stored recurring vaccinations still deserialize; changing it
         * makes them unreadable.
         */
        private const val serialVersionUID = 1L
    }
}
