package ca.dorrozo.immunizeapp.util.manager

import androidx.annotation.IntDef

/**
 * Base class holding the connection settings of an immunization server
 */
abstract class ServerManager {

    /** Protocol is https */
    open val isHttps: Boolean = true

    /** Server port */
    open val port: Int? = null

    /** Server timeout */
    open val timeout: Int = 45

    /** Server host for the api */
    abstract val host: String

    /**
     * Follows isHttps, so a subclass override of isHttps changes the scheme as well.
     */
    val scheme: String
        get() = if (isHttps) "https" else "http"

    /** Current server: PROD unless the "server" system property names another */
    @Server
    val server: Int
        get() = Integer.getInteger("server", PROD)

    companion object {
        /** Constants representing the servers we have */
        const val PROD = 0
        const val UAT = 1
        const val QA = 2

        // Valid Server constants
        @IntDef(PROD, UAT, QA)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Server
    }
}
