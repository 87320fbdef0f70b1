package ca.dorrozo.immunizeapp.util.manager

/**
 * Manages the [ServerManager] server parameters, such as the host
 * @see ServerManager
 */
class AdminServerManager : ServerManager() {

    override val host: String get() {
        // Servers 1 and 2 share one host; any other value throws.
        return when (server) {
            0 -> "admin.canimmunize.ca"
            1, 2 -> "admin.qa.canimmunize.ca"
            else -> throw IllegalArgumentException("Unknown Server")
        }
    }

}
