/*
 * Exception type for this library, carrying a message and an optional cause.
 */
package ca.dorrozo.javelin.util.exception

class JavelinException(message: String, throwable: Throwable? = null): Exception(message, throwable)
