package ca.dorrozo.immunizeapp.model.migration.v1.skeleton

import ca.dorrozo.immunizeapp.model.migration.v1.Gender

import java.io.Serializable

/**
 * Dose skeleton
 * @property mVaccinationId Vaccination ID
 * @property mVisitId Visit ID
 * @property mGender Gender
 * @property mInfoText Info text for the dose
 * @property mExplanationText Explanation text for the dose
 */
@Deprecated("Replaced by Javelin")
open class DoseSkeleton : Serializable {

    var mVaccinationId: Int = 0

    var mVisitId: Int = 0

    /**
     * Left null unless set elsewhere; a dose with no gender keeps null through serialization.
     */
    protected var mGender: Gender? = null

    protected var mInfoText: List<String>? = null

    protected var mExplanationText: List<String>? = null

    companion object {
        /**
         * Fixed so that objects written by an earlier build still deserialize; changing it makes
         * stored doses unreadable.
         */
        private const val serialVersionUID = 1L
    }

}
