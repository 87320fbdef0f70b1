/*
 * Platform hooks LocalNotificationManager calls to read a record's pages, cancel notifications all
 * at once or by index, store the highest index used, and schedule one.
 */
package ca.dorrozo.javelin.localnotifications

import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.localnotifications.model.LocalNotification

interface LocalNotificationInterface {

    fun getRecordPages(record: Record): List<Page>

    fun cancelAllLocalNotifications()

    fun loadMaxNotificationIndex(): Int

    fun cancelLocalNotification(notificationId: Int)

    fun generateLocalNotification(notification: LocalNotification)

    fun saveMaxNotificationId(maxNotificationId: Int)

}
