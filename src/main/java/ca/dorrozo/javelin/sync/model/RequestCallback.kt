/*
 * Result hooks for a request; success may carry no message.
 */
package ca.dorrozo.javelin.sync.model

import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success

interface RequestCallback {

    fun onSuccess(message: Success? = null)
    fun onError(error: Error)

}
