package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.NotificationIds
import ca.dorrozo.immunizeapp.model.migration.v1.V1Record
import ca.dorrozo.immunizeapp.model.migration.v1.Visit
import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.DoseSkeleton
import org.joda.time.DateMidnight
import org.joda.time.LocalDate
import java.io.Serializable

/**
 * Represents an instance of a vaccination for a specific patient.
 */
@Deprecated("Replaced by Javelin")
open class V1Dose : DoseSkeleton(), Serializable {
    var mComments: String? = null
    var mDate: DateMidnight
    var mIgnored = false
    var mNotificationIds = NotificationIds()

    /**
     * Has this dose been received.
     */
    var mReceived = false
    /**
     * Set during conversion; while null, visit is always null.
     */
    var mRecord: V1Record? = null

    init {
        mDate = DateMidnight.now()
    }

    /**
     * Searched linearly on each access; the first visit with a matching mVisitId wins.
     */
    val visit: Visit?
        get() {
            if (mRecord != null) {
                if (mRecord!!.mVisits != null) {
                    for (visit in mRecord!!.mVisits) {
                        if (visit.mVisitId == mVisitId) {
                            return visit
                        }
                    }
                }
            }
            return null
        }

    open val date: LocalDate
        get() = mDate.toLocalDate()

    // Without a visit the dose counts as independently scheduled
    fun isIndependentlyScheduled(): Boolean {
        // Compares calendar days only, so a dose on its visit's day is not independent.
        return visit == null || mDate.toLocalDate() != visit?.visitDate
    }

    open fun isIgnored(): Boolean {
        return mIgnored
    }

    /**
     * Only a DoseOther can be custom; the type check enables reading mCustom.
     */
    fun isCustomDose()= this is DoseOther && mCustom

    /**
     * Is the dose scheduled for the future or already received.
     */
    open val isScheduled: Boolean
        get() = true

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
