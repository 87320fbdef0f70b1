/*
 * Ignores its three arguments and reports the unlock success id to the wrapped RequestCallback's
 * onSuccess on every call.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class UnlockAccountCallback(private val callback: RequestCallback): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess(Success.successId(Id.success_unlock))
    }
}
