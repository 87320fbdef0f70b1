/*
 * Plain integer status codes from 0 to 4, with no behaviour.
 */
package ca.dorrozo.javelin.data.model

object Status {
    const val OVERDUE = 0
    const val APPROACHING = 1
    const val RECEIVED = 2
    const val FUTURE = 3
    const val IGNORED = 4
}
