package ca.dorrozo.javelin

import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.util.manager.DataManager
import ca.dorrozo.javelin.localnotifications.util.LocalNotificationManager
import ca.dorrozo.javelin.sync.util.SyncManager
import ca.dorrozo.javelin.util.exception.JavelinException

import kotlin.reflect.KClass

/**
 * Centralized broadcast hub and object manager for the within-app services: the data, sync
 *    and local notifications services.
 *
 *  @param  platform Int representing the platform: see Platform
 *  @param  javelinInterface Interface for communication with Javelin, implemented by the app
 *  @param  jsonInterface Interface for handling json transformations
 *  @param  dateInterface Interface for handling local and zoned date transformations
 *  @property language Language selected by the user
 *  @see    JavelinDefs for broadcast actions
 */
class JavelinManager(val platform: Int, private val javelinInterface: JavelinInterface,
                     private val jsonInterface: JsonInterface,
                     private val dateInterface: DateInterface,
                     dataInterface: DataInterface) {

    /**
     * These are the values expected in the platform constructor argument.
     */
    object Platform {
        // Used to delineate platform when necessary.
        const val ANDROID = 0
        const val IOS = 1
        const val WEB = 2

        /**
         * Reads the shared instance, so this throws until a JavelinManager has finished its init.
         * Any value other than ANDROID or IOS maps to "Web".
         */
        val string: String get() {
            return when (instance.platform) {
                ANDROID -> "Android"
                IOS -> "iOS"
                else -> "Web"
            }
        }
    }

    /**
     * Property initializers run in declaration order, so dataManager exists before the language
     * assignment in init.
     */
    val dataManager = DataManager(dataInterface)
    /**
     * This stays null until addSyncManager is called. broadcast skips sync while it is null.
     */
    var syncManager: SyncManager? = null
        private set
    var localNotificationManager: LocalNotificationManager? = null
        private set
    /**
     * Every assignment is persisted through an UPDATE broadcast, including the one made in init.
     */
    var language: String = ""
        set(value) {
            field = value
            simpleBroadcast(JavelinDefs.ObjectType.Language.name,
                    JavelinDefs.ActionType.UPDATE.name, value)
        }

    /**
     * This check must come first so the getLanguages()[0] fallback below cannot go out of bounds.
     */
    init {
        if (javelinInterface.getLanguages().isEmpty()) {
            throw JavelinException("No languages added")
        }

        // If nothing is stored, the first available language is used. Assigning through the setter
        // writes the value back even when it came from storage unchanged.
        language = simpleBroadcast(
            JavelinDefs.ObjectType.Language.name,
            JavelinDefs.ActionType.READ.name, null
        )
            ?: javelinInterface.getLanguages()[0]

        // This is set only after the language is resolved, so instance and dm are unavailable
        // during init. Each new manager replaces the previous one.
        instance = this
        // VERSION is reported once per construction.
        log("JavelinManager", "Initialized Javelin v$VERSION")
    }

    companion object {
        const val VERSION = "4.4.13"

        /**
         * This is shared by the companion accessors. Reading it before any manager finishes init
         * throws UninitializedPropertyAccessException.
         */
        internal lateinit var instance: JavelinManager
            private set

        fun getInstance(): JavelinManager = instance

        // Returns DataManager; will throw UninitializedPropertyAccessException if
        // the instance is not set.
        internal val dm: DataManager
            get() = instance.dataManager

        /**
         * This overwrites the shared instance. Any later construction overwrites it again.
         */
        fun setIOSInstance(manager: JavelinManager) {
            instance = manager
        }
    }

    /**
     * This replaces any earlier sync manager. Later broadcasts reach only the latest one.
     */
    fun addSyncManager(syncManager: SyncManager) {
        this.syncManager = syncManager
    }

    fun addLocalNotificationManager(localNotificationManager: LocalNotificationManager) {
        this.localNotificationManager = localNotificationManager
    }

    /**
     * Returns list of languages with translation capabilities
     */
    fun getLanguages() : List<String> {
        return javelinInterface.getLanguages()
    }

    /** Returns a random ID. */
    fun randomId(): String {
        return javelinInterface.randomId()
    }

    /** Returns the current version of the application. */
    val appVersion: String get() {
        return javelinInterface.getAppVersion()
    }

    /* Returns the build type. */
    val buildType: String get() {
        return javelinInterface.getBuildType()
    }

    /** Returns the ID of the device. */
    val deviceId: String get() {
        return javelinInterface.getDeviceId()
    }

    /** Returns the name of the device. */
    val deviceName: String get() {
        return javelinInterface.getDeviceName()
    }

    /** Returns the model of the device. */
    val deviceModel: String get() {
        return javelinInterface.getDeviceModel()
    }

    /** Returns a localized string by id.
     * @param stringId: The ID of the string in the string resources
     * @param arguments: One or more formatting args, if applicable.
     */
    fun getString(stringId: String, vararg arguments: Any?): String {
        // The spread operator passes each argument separately instead of as a single array
        // argument.
        return javelinInterface.getString(stringId, *arguments)
    }

    /**
     * Reports a message to the app's logging manager.
     */
    fun log(tag: String, message: String) {
        javelinInterface.log(tag, message)
    }

    /**
     * Reports unexpected or unknown system exceptions to the app's logging manager.
     */
    fun log(tag: String, exception: Throwable) {
        javelinInterface.log(tag, exception)
    }

    /** Converts a json string to an object.
     * @param json: The json string.
     * @param type: The type of the object.
     * @param elementId: A field name used to access the element in the json string (If needed).
     */
    fun <T: Any> objectFromJson(json: String, type: KClass<T>, elementId: String? = null): T {
        return jsonInterface.fromJson(json, type, elementId)
    }

    /**
     * Requests json transformation.
     */
    fun <T: Any> listFromJson(json: String, type: KClass<T>, elementId: String?): List<T> {
        return jsonInterface.listFromJson(json, type, elementId)
    }

    /**
     * Converts an object to a json string.
     * @param obj: The object to convert.
     */
    fun objectToJson(obj: Any?): String? {
        return jsonInterface.toJson(obj)
    }

    /**
     * Requests zoned now date transformation.
     */
    fun zonedNow(): JZonedDateTime {
        return dateInterface.zonedNow()
    }

    /**
     * Requests local now date transformation.
     */
    fun localNow(): JLocalDate {
        return dateInterface.localNow()
    }

    /** Returns a local date based on the arguments. */
    fun localOf(year: Int, month: Int, day: Int): JLocalDate {
        return dateInterface.localOf(year, month, day)
    }

    /**
     * Returns a simple value stored in the database
     *   @param objectType   String describing the type of object
     *   @param action       String describing the type of action (e.g. READ, UPDATE)
     *   @param value        Stringified value to be stored in the database if UPDATE.
     */
    fun simpleBroadcast(objectType: String, action: String, value: String?): String? {
        return javelinInterface.simpleBroadcast(objectType, action, value)
    }

    /**
     * Sends a simple event or object to the application. This is an event originated by
     * Javelin and sent back to the application.
     */
    fun clientBroadcast(action: String, anObject: Any? = null) {
        javelinInterface.broadcast(action, anObject)
    }

    /** Broadcast received; tell everyone
     * Fields initialized by a client app when creating an object in the UI layer, fields may
     * be passed to this broadcast for validation in the Data Manager.
     */
    fun broadcast(action: String, anObject: Any?, fields: List<Int> = listOf()) {
        // The app is notified first, then the data manager, then the sync manager only if one was
        // added.
        clientBroadcast(action, anObject)
        dataManager.onBroadcastReceived(action, anObject, fields)
        syncManager?.onBroadcastReceived(action, anObject, fields)
    }
}
