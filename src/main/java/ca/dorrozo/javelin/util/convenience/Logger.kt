/*
 * Holds one tag per instance, so each call forwards to Log without repeating it.
 */
package ca.dorrozo.javelin.util.convenience

class Logger(private val tag: String) {
    internal fun i(message: String) {
        Log.i(tag, message)
    }

    internal fun e(exception: Throwable) {
        Log.e(tag, exception)
    }

    internal fun e(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
