/*
 * Holds the title id, message text, button id and error flag for an operation's outcome.
 */
package ca.dorrozo.javelin.data.model.result

open class Result(
    val titleId: String,
    val message: String,
    val buttonId: String,
    val isError: Boolean,
)
