/*
 * Names the client identifiers: admin, third party and sync.
 */
package ca.dorrozo.immunizeapp.util

/**
 * App clients
 */
object Clients {

    const val ADMIN = "admin"
    const val THIRD_PARTY = "third_party"
    const val SYNC = "sync"

}
