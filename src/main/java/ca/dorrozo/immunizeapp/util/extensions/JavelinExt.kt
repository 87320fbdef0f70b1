/*
 * Turns the email availability request into a callback taking a string resource id or null.
 */
package ca.dorrozo.immunizeapp.util.extensions

import ca.dorrozo.immunizeapp.R
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.sync.util.SyncManager

fun SyncManager.checkEmailIsRegistered(email: String, callback: (Int?) -> Unit) {
    checkEmailAvailability(email, object : RequestCallback {
        override fun onSuccess(message: Success?) {
            // Success means the address is available, hence the not-registered message.
            callback(R.string.email_not_registered)
        }

        override fun onError(error: Error) {
            // Any error gives null.
            callback(null)
        }

    })
}
