/*
 * Resolves sync server connection settings from the server chosen by the "server" system property.
 * PROD and UAT use fixed hosts and the base defaults, while QA reads each setting from its
 * preference and falls back to the base value where that preference is null.
 */
package ca.dorrozo.immunizeapp.util.manager

import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.prefs.NullIntPref
import com.lanverio.suitcase.prefs.NullStringPref

/** Class responsible for the sync server specific methods */
class SyncServerManager(
        private val syncPortPref: NullIntPref,
        private val syncHostPref: NullStringPref,
        private val syncHttpsPref: BooleanPref,
        private val syncTimeoutPref: NullIntPref) : ServerManager() {

    /**
     * A server value outside PROD, UAT and QA, such as 5 from the system property, throws on every
     * read.
     */
    override val host: String
        get() = when (server) {
            PROD -> "sync.prod.example"
            UAT -> "sync.uat.example"
            QA -> syncHostPref.value ?: "sync.qa.example"
            else -> throw IllegalArgumentException("Unknown Server")
        }

    override val port: Int?
        get() = when (server) {
            QA -> syncPortPref.value ?: super.port
            else -> super.port
        }

    override val isHttps: Boolean
        get() = when (server) {
            // Unlike port and timeout, QA takes the preference value directly, with no fallback.
            QA -> syncHttpsPref.value
            else -> super.isHttps
        }

    override val timeout: Int
        get() = when (server) {
            QA -> syncTimeoutPref.value ?: super.timeout
            else -> super.timeout
        }
}
