/*
 * Whenever invoked, ignores code, message and details, broadcasts the LOCK "CREATE"
 * "INVALID_TOKEN" message through JavelinManager, and only then reports the change-email success
 * id to the wrapped RequestCallback.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class ChangeEmailCallback(private val callback: RequestCallback): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        JavelinManager.instance.simpleBroadcast(SyncType.Simple.LOCK, "CREATE", "INVALID_TOKEN")
        callback.onSuccess(Success.successId(Id.change_email_success))
    }
}
