package ca.dorrozo.immunizeapp.model.migration.v1

import java.io.Serializable

/**
 * Object that encapsulates the upcoming and overdue notification ID's of a visit.
 */
@Deprecated("Replaced with Javelin")
class NotificationIds : Serializable {
    /**
     * Must stay 1L for stored objects to deserialize.
     */
    companion object {
        private const val serialVersionUID = 1L
    }

    var mUpcomingId = -1
    var mOverdueId = -1
}
