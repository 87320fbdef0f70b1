package ca.dorrozo.javelin

/**
 * Requests activity and service methods in the Javelin library.
 */
interface JavelinInterface {
    /**
     * Returns a simple value stored in the database
     *   @param objectType   String describing the type of object
     *   @param action       String describing the type of action (e.g. READ, UPDATE)
     *   @param value        Stringified value to be stored in the database if UPDATE.
     */
    fun simpleBroadcast(objectType: String, action: String, value: String? = null): String?

    /**
     * Reports messages and exceptions to the app's logging manager.
     */
    fun log(tag: String, message: String)
    /**
     * Overload for exceptions. JavelinManager.log forwards both overloads unchanged.
     */
    fun log(tag: String, exception: Throwable)

    /** Returns a localized string by id.
     * @param stringId The ID of the string in the string resources
     * @param arguments One or more formatting args, if applicable.
     */
    fun getString(stringId: String, vararg arguments: Any?): String

    /**
     * Broadcasts a message to the client system; implemented on the app-side depending on
     * the functionality.
     */
    fun broadcast(action: String, message: Any? = null)

    /**
     * Returns a random ID.
     */
    fun randomId(): String

    /**
     * Returns a list of available languages.
     */
    fun getLanguages(): List<String>

    // Device info
    fun getAppVersion(): String
    /**
     * JavelinManager forwards each of these getters directly on every call, without caching.
     */
    fun getBuildType(): String
    fun getDeviceId(): String
    fun getDeviceName(): String
    fun getDeviceModel(): String
}
