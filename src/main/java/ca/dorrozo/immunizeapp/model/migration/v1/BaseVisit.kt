/*
 * Old visit form that convert copies into a Visit. Its NotificationIds and age range objects are
 * assigned by reference, so the old and new visits share them. The given V1Record is attached as
 * the new visit's owner.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.VisitSkeleton

import java.io.Serializable

import org.joda.time.DateMidnight

@Deprecated("Replaced by Javelin")
class BaseVisit() : VisitSkeleton(), Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Not carried over; convert links the new Visit to the record it is passed instead.
     */
    private var mRecord: BaseRecord? = null

    var mScheduledDate: DateMidnight? = null

    var mIgnoredType: IgnoredType? = null

    var mNotificationIds: NotificationIds = NotificationIds()

    internal fun convert(record: V1Record): Visit {
        val instance = Visit()

        instance.mScheduledDate = mScheduledDate
        instance.mIgnoredType = mIgnoredType
        instance.mNotificationIds = mNotificationIds
        instance.mVisitId = mVisitId
        instance.mScheduleId = mScheduleId
        instance.mRecommendedAgeRange = mRecommendedAgeRange
        // Visit.recommendedDate throws if this stays null.
        instance.mRecord = record

        return instance
    }
}
