/*
 * Turns a broadcast carrying an id, a record and a text extra into a system notification. The
 * extras are read first, and if any is absent the receiver logs an IllegalArgumentException naming
 * what is missing and posts nothing. Otherwise it makes sure the "default" channel exists on
 * Android 8+ and posts the text under the given id, so a later broadcast with the same id replaces
 * the earlier notification.
 */
package ca.dorrozo.immunizeapp.util.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

import ca.dorrozo.immunizeapp.R

import timber.log.Timber

/**
 * Local Notification receiver
 *
 * @suppress Suppress JavaDoc warnings in Dokka
 */
class LocalNotificationReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, receivedIntent: Intent) {
        val id: Int
        val record: String?
        val text: String?
        try {
            /**
             * -1 marks a missing id, so an id of -1 sent on purpose is treated as missing too.
             */
            id = receivedIntent.getIntExtra("id", -1)
            record = receivedIntent.getStringExtra("record")
            text = receivedIntent.getStringExtra("extra")
        } catch (e: Exception) {
            // Do nothing for now
            return
        }

        if (id == -1 || record == null || text == null) {
            // We are missing some info for the local notification
            var missingInfo = ""
            if (id == -1) {
                // Each piece brings its own leading space: a missing record and text yield "
                // RecordId Text".
                missingInfo += " Id"
            }
            if (record == null) {
                missingInfo += " RecordId"
            }
            if (text == null) {
                missingInfo += " Text"
            }
            Timber.e(IllegalArgumentException("Missing the following for local notification:$missingInfo"))
            return
        }

        // Get the notification manager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel on Android 8+
            val channel = NotificationChannel("default", context.getString(R.string.defaut),
                    NotificationManager.IMPORTANCE_DEFAULT)
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every broadcast.
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(id, NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_notification).setContentText(text).build())
    }
}
