/*
 * Each invocation drops code, message and details and hands a thank-you result for
 * password_reset_success to the wrapped callback's onSuccess.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class ResetPasswordCallback(private val callback: RequestCallback): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess(Success.thankYouId(Id.password_reset_success))
    }
}
