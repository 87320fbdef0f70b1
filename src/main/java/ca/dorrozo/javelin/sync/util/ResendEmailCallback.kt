/*
 * Ignores the response arguments and reports success to the wrapped callback, with isVerify
 * choosing the verify-email message id over the unlock-email one.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class ResendEmailCallback(private val callback: RequestCallback, private val isVerify: Boolean): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess(Success.successId(if (isVerify) Id.success_verify_email else Id.success_unlock_email))
    }

}
