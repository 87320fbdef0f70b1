package ca.dorrozo.immunizeapp.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ca.dorrozo.javelin.sync.util.SyncManager

import com.lanverio.suitcase.util.extensions.isConnected

/**
 * Receives network changes and starts a sync if the user is available
 *
 * @suppress Suppress JavaDoc warnings in Dokka
 */
class NetworkChangeReceiver(private val syncManager: SyncManager) : BroadcastReceiver() {

    /**
     * Last connection state seen, so repeated broadcasts while online start only one sync.
     */
    private var connected = false

    override fun onReceive(context: Context, receivedIntent: Intent) {
        // Start the sync if the user is logged in and the network is connected

        if (!connected && context.isConnected && syncManager.isLoggedIn()) {
            // Stays true until a broadcast reports no connection, so the next reconnect syncs
            // again.
            connected = true
            syncManager.refreshAccount()
            syncManager.refreshRecords()
        } else if (!context.isConnected) {
            connected = false
        }
    }
}
