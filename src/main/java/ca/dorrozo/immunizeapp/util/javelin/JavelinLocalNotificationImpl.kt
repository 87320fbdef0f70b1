/*
 * Schedules and cancels local notifications through AlarmManager, keeps the highest notification
 * id in an integer preference, and passes record page lookups to PagesManager. Scheduling and
 * cancelling both build a broadcast intent for LocalNotificationReceiver and use the notification
 * id as the PendingIntent request code. A later cancel with the same id therefore matches the
 * alarm set earlier, because extras play no part in PendingIntent matching.
 */
package ca.dorrozo.immunizeapp.util.javelin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import ca.dorrozo.immunizeapp.util.manager.PagesManager
import ca.dorrozo.immunizeapp.util.receiver.LocalNotificationReceiver
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.localnotifications.LocalNotificationInterface
import ca.dorrozo.javelin.localnotifications.model.LocalNotification
import com.lanverio.suitcase.prefs.IntPref
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar

class JavelinLocalNotificationImpl(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val maxNotificationIdPref: IntPref,
    private val pagesManager: PagesManager) : LocalNotificationInterface {

    override fun generateLocalNotification(notification: LocalNotification) {
        // Calendar months are zero-based, so a notification dated in March (monthValue 3) is set
        // as month 2; seconds and milliseconds keep their values from the current time.
        val calendar = Calendar.getInstance().apply {
            // Notify at 9:00 on the notification date
            set(notification.date.year, notification.date.monthValue - 1,
                    notification.date.dayOfMonth, 9, 0)
        }

        val localNotificationIntent = AnkoInternals.createIntent(context,
                LocalNotificationReceiver::class.java, arrayOf<Pair<String, Any?>>(
                "id" to notification.id,
                "record" to notification.recordId,
                "extra" to notification.text))
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same id,
        // so scheduling an id again overwrites its record and text.
        val pendingIntent = PendingIntent.getBroadcast(context, notification.id,
                localNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // RTC uses wall-clock time and does not wake a sleeping device; delivery may also be
        // deferred by the system.
        alarmManager.set(AlarmManager.RTC, calendar.timeInMillis, pendingIntent)
    }

    override fun cancelLocalNotification(notificationId: Int) {
        val localNotificationIntent = AnkoInternals.createIntent(context,
                LocalNotificationReceiver::class.java, arrayOf<Pair<String, Any?>>())
        val pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                localNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        alarmManager.cancel(pendingIntent)
    }

    override fun cancelAllLocalNotifications() {
    }

    override fun saveMaxNotificationId(maxNotificationId: Int) {
        maxNotificationIdPref.value = maxNotificationId
    }

    override fun loadMaxNotificationIndex(): Int {
        return maxNotificationIdPref.value
    }

    override fun getRecordPages(record: Record): List<Page> {
        return pagesManager.getRecordPages(record)
    }
}
