/*
 * Ignores the response arguments and calls onSuccess with no result on the wrapped
 * RequestCallback.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.sync.model.RequestCallback

internal class CheckEmailAvailabilityCallback(private val callback: RequestCallback): (Int, String, List<String>) -> Unit {

    override fun invoke(code: Int, message: String, details: List<String>) {
        callback.onSuccess()
    }
}
