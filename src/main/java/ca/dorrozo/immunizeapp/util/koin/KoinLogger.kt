package ca.dorrozo.immunizeapp.util.koin

import org.koin.log.Logger

import timber.log.Timber

/**
 * Koin logger to tag all Koin logs properly
 */
class KoinLogger : Logger {

    override fun debug(msg: String) {
        Timber.tag("Koin").d(msg)
    }

    override fun err(msg: String) {
        Timber.tag("Koin").e(msg)
    }

    /**
     * Info messages are logged at debug priority under the same "Koin" tag.
     */
    override fun info(msg: String) {
        Timber.tag("Koin").d(msg)
    }
}
