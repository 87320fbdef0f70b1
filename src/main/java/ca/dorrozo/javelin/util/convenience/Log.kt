/*
 * Routes log calls to the JavelinManager singleton; errors given as text are first wrapped in a
 * JavelinException.
 */
package ca.dorrozo.javelin.util.convenience

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.util.exception.JavelinException

object Log {
    internal fun i(tag: String, message: String) {
        JavelinManager.getInstance().log(tag, message)
    }

    internal fun e(tag: String, exception: Throwable) {
        JavelinManager.getInstance().log(tag, exception)
    }

    /**
     * The optional throwable becomes the wrapped exception's cause.
     */
    internal fun e(tag: String, message: String, throwable: Throwable? = null) {
        JavelinManager.getInstance().log(tag, JavelinException(message, throwable))
    }
}
