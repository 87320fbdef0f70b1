/*
 * Builds error results with the error title and the okay button, either from a literal message or
 * from a message id that Str.get resolves first.
 */
package ca.dorrozo.javelin.data.model.result

import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str

class Error(titleId: String, message: String, buttonId: String) : Result(titleId, message, buttonId, true) {

    companion object {

        fun string(message: String): Error {
            return Error(
                Id.error,
                message,
                Id.okay
            )
        }

        fun id(messageId: String): Error {
            return string(
                Str.get(messageId)
            )
        }
    }
}
