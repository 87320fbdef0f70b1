package ca.dorrozo.immunizeapp.util.manager

/**
 * Manages the [ServerManager] server parameters, such as the host
 * @see ServerManager
 */
class AdminServerManager : ServerManager() {

    override val host: String get() {
        // On QA the system property "admin_host" may name another host, e.g. a stand-in on this machine
        if (server == QA) System.getProperty("admin_host")?.let { return it }
        // UAT and QA share one host; any other value throws.
        return when (server) {
            PROD -> "admin.canimmunize.ca"
            UAT, QA -> "admin.qa.canimmunize.ca"
            else -> throw IllegalArgumentException("Unknown Server")
        }
    }

    /** On QA the system properties "admin_port" and "admin_scheme" ("http") may name another port and scheme */
    override val port: Int? get() = if (server == QA) Integer.getInteger("admin_port") else super.port

    override val isHttps: Boolean get() = if (server == QA) System.getProperty("admin_scheme") != "http" else super.isHttps

}
