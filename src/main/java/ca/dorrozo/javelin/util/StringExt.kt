/*
 * Sentinel string for failed lookups, with an exact-match check for it.
 */
package ca.dorrozo.javelin.util

const val ERROR = "###Error###"

fun String.isError(): Boolean {
    return this == ERROR
}
