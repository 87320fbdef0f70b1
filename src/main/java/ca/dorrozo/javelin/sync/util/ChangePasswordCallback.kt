/*
 * Whenever invoked, first reports the password-change success to the wrapped RequestCallback, then
 * broadcasts a PASSWORD "UPDATE" carrying the password given at construction; the call's code,
 * message and details are ignored.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class ChangePasswordCallback(
    private val callback: RequestCallback,
    private val password: String
): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess(Success.successId(Id.success_change_password))
        JavelinManager.instance.simpleBroadcast(SyncType.Simple.PASSWORD, "UPDATE", password)
    }
}
