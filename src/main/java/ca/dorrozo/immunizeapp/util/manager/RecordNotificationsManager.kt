package ca.dorrozo.immunizeapp.util.manager

import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.javelin.data.model.Notification
import ca.dorrozo.javelin.data.model.Status
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.manager.NotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rx.functions.Action1
import java.util.concurrent.ConcurrentHashMap

/** Manager to handle how [Notification]s are interacted with */
class RecordNotificationsManager(private val pagesManager: PagesManager,
                                 private val bus: EventBus) {

    /** Cached notifications and counts, keyed by record Id */
    val notifications: MutableMap<String, Triple<List<Notification>, Int, Int>> = ConcurrentHashMap()

    init {
        // Subscribe to any updates to notifications
        bus.subscribe(Action1 { onEventReceived(it) })
    }

    /** Refreshes a record's notifications when asked to, clears all when the language is updated */
    private fun onEventReceived(event: String) {
        when {
            event.contains("notifications_update") -> {
                // The id is the text after the marker, e.g. "notifications_update42" gives "42"
                // and later sends "UI_UPDATE42".
                val recordId = event.split("notifications_update")[1]

                // Runs on the default dispatcher, so the record lookup and reload stay off the
                // thread that sent the event.
                GlobalScope.launch(Dispatchers.Default) {
                    val record = DBRecord[recordId]

                    if (record != null) {
                        // Awaiting makes sure the cache is written before the UI update event goes
                        // out.
                        updateNotifications(this, record).await()
                    } else {
                        // Remove from the cached list
                        notifications.remove(recordId)
                    }

                    // Tell the UI to be updated
                    bus.send(event.replace("notifications_update", "UI_UPDATE"))
                }
            }
            // Clearing the cache makes the next getNotifications call reload every record.
            event == "Language" -> notifications.clear()
        }
    }

    /** Returns a triple with all [Notification]s, the recommended count, and the upcoming count */
    suspend fun getNotifications(scope: CoroutineScope,
                                 record: Record): Triple<List<Notification>, Int, Int> {
        // Return cached data if present
        notifications[record.recordId]?.let {
            // A cached entry is returned as is until an update event or a language change replaces
            // or clears it.
            return it
        }

        return updateNotifications(scope, record).await()
    }

    /** Updates the notifications associated with the provided [record] */
    private fun updateNotifications(scope: CoroutineScope,
                                    record: Record): Deferred<Triple<List<Notification>, Int, Int>> {
        // Runs in the caller's scope, and both caching and the count event happen inside it, so
        // cancelling the scope can skip them.
        return scope.async {
            // Load the most up to date value
            val notifications = NotificationManager.getRecordNotifications(record,
                    pagesManager.getRecordPages(record),
                    pagesManager.influenzaVaccineConceptIds)

            // Count needed
            val recommendedCount = notifications.count { it.status == Status.OVERDUE }
            // Statuses other than 0 and 1 stay in the list but are counted in neither total.
            val upcomingCount = notifications.count { it.status == Status.APPROACHING }

            val result = Triple(notifications, recommendedCount, upcomingCount)

            // Save the new value
            this@RecordNotificationsManager.notifications[record.recordId] = result

            // Send an event to update the view
            bus.send("NOTIFICATIONS_COUNT_UPDATE")

            return@async result
        }
    }
}
