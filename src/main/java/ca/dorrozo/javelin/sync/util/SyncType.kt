/*
 * Sync type names; Simple.LOCK and Simple.PASSWORD tag the simpleBroadcast calls in the email and
 * password callbacks.
 */
package ca.dorrozo.javelin.sync.util

object SyncType {
    const val TRANSACTION   = "SyncTransaction"
    const val ACCOUNT       = "Account"

    object Simple {
        const val LOCK      = "Lock"
        const val PASSWORD  = "Password"
        const val TOKEN     = "Token"
    }
}
