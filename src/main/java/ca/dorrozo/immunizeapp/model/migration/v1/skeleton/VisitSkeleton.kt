package ca.dorrozo.immunizeapp.model.migration.v1.skeleton

import ca.dorrozo.immunizeapp.model.migration.v1.AgeRange

import java.io.Serializable

/**
 * Visit skeleton
 * @property mVisitId Visit ID
 * @property mScheduleId ID of the parent schedule
 * @property mNames Names
 * @property mRecommendedAgeRange Recommended age range
 * @property mDoses List of doses
 */
@Deprecated("Replaced by Javelin")
open class VisitSkeleton : Serializable {

    var mVisitId: Int = 0

    var mScheduleId: Int = 0

    protected var mNames: List<String>? = null

    var mRecommendedAgeRange: AgeRange? = null

    /**
     * Private but still written by Java serialization, so its type must stay serializable.
     */
    private var mDoses: List<DoseSkeleton>? = null

    companion object {
        /**
         * Fixed so that stored visits still deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
