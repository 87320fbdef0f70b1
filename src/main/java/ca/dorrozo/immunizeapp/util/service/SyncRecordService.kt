/*
 * Runs a queued background job that syncs one record via the injected SyncManager, then posts
 * either a finish or an error event on the EventBus.
 */
package ca.dorrozo.immunizeapp.util.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.sync.util.SyncManager

import org.koin.android.ext.android.inject

class SyncRecordService : JobIntentService() {
    private val bus: EventBus by inject()
    private val syncManager: SyncManager by inject()

    companion object {
        fun enqueueWork(context: Context, intent: Intent) {
            // All work for this service is enqueued under the fixed job id 100.
            enqueueWork(
                context, SyncRecordService::class.java,
                100, intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // If the "record" extra is absent there is no record to sync.
        val recordId = intent.getStringExtra("record") ?: return
        // Defaults to false when the extra is absent and is passed unchanged to sync.
        val extra = intent.getBooleanExtra("extra", false)
        syncManager.sync(recordId, extra, object : RequestCallback {
            override fun onError(error: Error) {
                // The error message is appended right after the prefix, with no separator.
                bus.send("sync_error${error.message}")
            }
            override fun onSuccess(message: Success?) {
                bus.send("sync_finish")
            }
        })
    }
}
