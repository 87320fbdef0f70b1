/*
 * Converted visit whose date is the scheduled date when one is set. Otherwise its date is the
 * owning record's birth date plus the age range's lower bound in months.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.VisitSkeleton

import java.io.Serializable

import org.joda.time.DateMidnight
import org.joda.time.LocalDate

@Deprecated("Replaced by Javelin")
class Visit() : VisitSkeleton(), Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    internal var mRecord: V1Record? = null

    internal var mScheduledDate: DateMidnight? = null

    internal var mIgnoredType: IgnoredType? = null

    var mNotificationIds: NotificationIds = NotificationIds()

    val visitDate: LocalDate
        get() = mScheduledDate?.toLocalDate() ?: recommendedDate

    /**
     * Throws NullPointerException if the age range or mRecord is null; BaseVisit.convert sets
     * mRecord.
     */
    val recommendedDate: LocalDate
        get() = mRecommendedAgeRange!!.getLowerRecommendedDate(mRecord!!.mBirthDate.toLocalDate())

    fun isScheduled(): Boolean {
        return mScheduledDate != null
    }

    /**
     * Only NOT_IGNORED counts as not ignored, so a null mIgnoredType reads as ignored.
     */
    val isIgnored: Boolean
        get() = mIgnoredType !== IgnoredType.NOT_IGNORED
}
