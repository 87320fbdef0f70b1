/*
 * Holds the single LOCK constant, a string equal to its name.
 */
package ca.dorrozo.javelin.sync.model

object SyncBroadcast {

    const val LOCK = "LOCK"

}
