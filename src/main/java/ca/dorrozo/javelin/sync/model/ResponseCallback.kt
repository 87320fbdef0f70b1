/*
 * Turns raw responses into RequestCallback results: subclasses handle success, and failure by
 * default forwards an Error built from a string id.
 */
package ca.dorrozo.javelin.sync.model

import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.util.Id

abstract class ResponseCallback(private val callback: RequestCallback?) {

    abstract fun onSuccess(code: Int, body: String, cookies: List<String>)

    @JvmOverloads
    open fun onFailure(stringId: String = Id.error_sync_general) {
        callback?.onError(Error.id(stringId))
    }
}
