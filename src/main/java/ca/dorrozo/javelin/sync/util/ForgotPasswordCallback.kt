/*
 * On each invocation, whatever its arguments, passes a thank-you result built from the
 * reset-password id to the wrapped callback's onSuccess.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.util.Id

internal class ForgotPasswordCallback(private val callback: RequestCallback): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess(Success.thankYouId(Id.success_reset_password))
    }
}
