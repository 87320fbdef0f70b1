/*
 * Builds the device's reminder schedule from every stored record. generateNotifications first
 * cancels what was scheduled before. It then collects each record's reminders through
 * createRecordNotifications, which draws them from getDoseNotifications or getPageNotifications,
 * both timed by getDate. The merged list is sorted by date, cut to 50 and numbered from 0. The
 * highest number is saved before each reminder is handed over, so the next run knows which ids to
 * cancel.
 */
package ca.dorrozo.javelin.localnotifications.util

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.Status
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.manager.NotificationManager
import ca.dorrozo.javelin.data.util.manager.SchedulerManager
import ca.dorrozo.javelin.localnotifications.LocalNotificationInterface
import ca.dorrozo.javelin.localnotifications.model.LocalNotification
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str

class LocalNotificationManager(private val localNotificationInterface: LocalNotificationInterface) {

    fun generateNotifications() {
        val notifications = ArrayList<NotificationHolder>()

        // iOS drops every pending reminder in one call; every other platform cancels ids 0 through
        // the saved maximum one at a time.
        if (JavelinManager.instance.platform == JavelinManager.Platform.IOS) {
            localNotificationInterface.cancelAllLocalNotifications()
        } else {
            val maxNotificationIndex = localNotificationInterface.loadMaxNotificationIndex()
            // The range is inclusive, so a saved maximum of -1 from an empty run cancels nothing.
            for (i in 0..maxNotificationIndex) {
                localNotificationInterface.cancelLocalNotification(i)
            }
        }

        JavelinManager.dm.operateList(Record::class, QueryBuilder("Record")) { record ->
            notifications.addAll(
                createRecordNotifications(record)
            )
        }

        // Earliest first, so the cap below keeps the soonest reminders across all records.
        notifications.sortWith { n1, n2 -> n1.date.compareTo(n2.date) }

        // Capped at 50; for 73 candidates this gives 50, which become ids 0 to 49.
        val maxNotificationIndex =
            if (notifications.size > 50) {
                50
            } else {
                notifications.size
            }

        val localNotifications = ArrayList<LocalNotification>()
        for (i in 0 until maxNotificationIndex) {
            val notification = notifications[i]
            localNotifications.add(
                LocalNotification(
                    i,
                    notification.recordId,
                    notification.text,
                    notification.date
                )
            )
        }

        // Saved before scheduling; with 50 reminders this stores 49, and with none it stores -1.
        localNotificationInterface.saveMaxNotificationId(maxNotificationIndex - 1)

        for (localNotification in localNotifications) {
            localNotificationInterface.generateLocalNotification(localNotification)
        }
    }

    /**
     * Unlike generateNotifications, only iOS and Android are handled here; any other platform
     * cancels nothing.
     */
    fun cancelLocalNotifications() {
        if (JavelinManager.instance.platform == JavelinManager.Platform.IOS) {
            localNotificationInterface.cancelAllLocalNotifications()
        } else if (JavelinManager.instance.platform == JavelinManager.Platform.ANDROID) {
            val maxNotificationIndex = localNotificationInterface.loadMaxNotificationIndex()
            for (i in 0..maxNotificationIndex) {
                localNotificationInterface.cancelLocalNotification(i)
            }
        }
    }

    private fun createRecordNotifications(record: Record): List<NotificationHolder> {
        val notifications = ArrayList<NotificationHolder>()
        // Children and adults are scheduled against different inclusive page types.
        val cycle = if (record.isChild) Page.Type.CHILD_INCLUSIVE else Page.Type.ADULT_INCLUSIVE
        val pageHolders =
            SchedulerManager.getPages(localNotificationInterface.getRecordPages(record), cycle, record)

        for (pageHolder in pageHolders) {
            // Once any dose on a page is received or scheduled, reminders follow each dose's own
            // date; otherwise the page's visit date drives them.
            if (pageHolder.doses.any { it.isReceived || it.isScheduled }) {
                for (dose in pageHolder.doses) {
                    notifications.addAll(getDoseNotifications(record, dose))
                }
            } else {
                notifications.addAll(getPageNotifications(record, pageHolder))
            }
        }

        // Each record keeps only its 50 soonest reminders; the result is a subList view of this
        // local list.
        notifications.sortWith { n1, n2 -> n1.date.compareTo(n2.date) }
        return notifications.subList(
            0, if (notifications.size > 50) {
                50
            } else {
                notifications.size
            }
        )
    }

    private fun getPageNotifications(record: Record, page: Page): List<NotificationHolder> {
        val notifications = ArrayList<NotificationHolder>()
        // Ignored pages, and pages with no date for this record, get no reminders.
        val status = NotificationManager.getPageStatus(record, page, emptyList())
        if (status != Status.IGNORED) {
            val pageDate = page.getPageDate(record)
            if (pageDate != null) {
                // Up to two reminders: an approaching one two weeks before the visit and an
                // overdue one on the visit day, each kept only if still ahead.
                getDate(pageDate, true)?.let {
                    notifications.add(
                        NotificationHolder(
                            record.recordId,
                            Str.get(Id.notification_visit_is_approaching, record.firstName, page.name),
                            it
                        )
                    )
                }

                getDate(pageDate, false)?.let {
                    notifications.add(
                        NotificationHolder(
                            record.recordId,
                            Str.get(Id.notification_visit_is_overdue, record.firstName, page.name),
                            it
                        )
                    )
                }
            }
        }
        return notifications
    }

    private fun getDoseNotifications(record: Record, dose: Dose): List<NotificationHolder> {
        val notifications = ArrayList<NotificationHolder>()
        // The same pair as for pages, keyed on the dose's overall date and naming the concept's
        // abbreviation.
        if (!dose.isIgnored(record)) {
            getDate(dose.overallDate, true)?.let {
                val concept = dose.concept()
                val text =
                    Str.get(Id.notification_recommended_2_weeks, concept.abbreviation, record.firstName)
                notifications.add(NotificationHolder(record.recordId, text, it))
            }

            getDate(dose.overallDate, false)?.let {
                val concept = dose.concept()
                val text =
                    Str.get(Id.notification_recommended_for_asap, concept.abbreviation, record.firstName)
                notifications.add(NotificationHolder(record.recordId, text, it))
            }
        }
        return notifications
    }

    /**
     * Returns the reminder day, or null if it is not in the future. For a date three weeks ahead,
     * the upcoming reminder lands one week ahead. For a date one week ahead, it lands a week past
     * and is dropped, while the due-day reminder stays.
     */
    private fun getDate(date: JLocalDate, isUpcoming: Boolean): JLocalDate? {
        val notificationDate = if (isUpcoming) date.minusWeeks(2) else date
        if (notificationDate.isFuture) {
            return notificationDate
        }
        return null
    }

    inner class NotificationHolder(
        val recordId: String,
        val text: String,
        val date: JLocalDate
    )

}
