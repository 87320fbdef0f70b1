/*
 * Builds non-error results with the okay button. successId and success use the success title, and
 * thankYouId uses the thank-you title. The methods whose names end in Id resolve their message
 * through Str.get first.
 */
package ca.dorrozo.javelin.data.model.result

import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str

class Success(
    titleId: String,
    message: String,
    buttonId: String,
) : Result(titleId, message, buttonId, false) {

    companion object {

        fun successId(messageId: String): Success {
            return success(
                Str.get(messageId)
            )
        }

        fun success(message: String): Success {
            return Success(
                Id.success,
                message,
                Id.okay
            )
        }
        fun thankYouId(messageId: String): Success {
            return Success(
                Id.thank_you,
                Str.get(messageId),
                Id.okay
            )
        }
    }
}
