package ca.dorrozo.immunizeapp.util.javelin

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.manager.DBManager
import ca.dorrozo.javelin.JavelinInterface
import com.lanverio.suitcase.prefs.StringPref
import com.lanverio.suitcase.util.Device
import com.lanverio.suitcase.util.Utils
import com.lanverio.suitcase.util.extensions.getResourceId
import com.orhanobut.hawk.Hawk
import timber.log.Timber
import java.util.Locale

class JavelinImpl(private val context: Context,
                  private val bus: EventBus,
                  private val dbManager: DBManager,
                  private val langPref: StringPref) : JavelinInterface {

    /**
     * Build Type is used to distinguish the release from debug version
     */
    override fun getBuildType(): String = "release"

    override fun getLanguages() = listOf("en", "fr")

    /**
     * Device name, NOT the unique device Id
     */
    override fun getDeviceName(): String = Device.getModel()

    /**
     * Device model
     */
    override fun getDeviceModel(): String = Device.getModel()

    /**
     * Unique Device Id
     */
    override fun getDeviceId(): String = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ANDROID_ID)

    /**
     * Current version of the app
     */
    override fun getAppVersion(): String = "5.0.8"

    /**
     * DB actions that go through the [dbManager]
     */
    private val dbActions = listOf("CREATE", "UPDATE", "DELETE")

    /**
     * Retrieves the string in the SDK corresponding to the [stringId] and [arguments]
     */
    override fun getString(stringId: String, vararg arguments: Any?): String {
        val resourceId = context.getResourceId("string", stringId)
        // Zero means no string resource has that name; the key itself is returned so the caller
        // still gets readable text.
        if (resourceId == 0) {
            Timber.e(IllegalArgumentException("Resource Id was 0 for String Id: $stringId"))
            return stringId
        }
        // Without arguments no formatting is applied, so a literal '%' in the resource is left
        // untouched.
        return if (arguments.isEmpty()) context.getString(resourceId)
        else context.getString(resourceId, *arguments)
    }

    /**
     * Performs the [action] on the [objectType] with the given [value] for non DB actions as well
     * as non String [broadcast] operations
     */
    override fun simpleBroadcast(objectType: String, action: String, value: String?): String? {
        // Every handled pair returns inside this block; falling through means the type or action
        // is unknown.
        when (action) {
            "UPDATE", "CREATE" -> when (objectType) {
                "Language" -> {
                    // A null language changes nothing but still returns as handled, without the
                    // unknown-type log.
                    if (value != null) {
                        // Save the new language
                        langPref.value = value

                        // Change the language config
                        val resources = context.resources

                        // Set the locale
                        val locale = Locale(value)
                        val configuration = resources.configuration
                        val newConfiguration = Configuration(configuration)
                        // Changes the process-wide default, so locale-aware formatting elsewhere
                        // also follows the new language.
                        Locale.setDefault(locale)
                        newConfiguration.setLocale(locale)

                        // Update the configuration
                        resources.updateConfiguration(newConfiguration, resources.displayMetrics)

                        // Send the bus event
                        bus.send(objectType)
                    }
                    return null
                }
                "Token", "Password", "Lock" -> {
                    // The object type is the storage key, so READ and DELETE must use exactly the
                    // same names.
                    Hawk.put(objectType, value)
                    return null
                }
            }
            "READ" -> when (objectType) {
                "Language" -> return langPref.value
                "Token", "Password", "Lock" -> return Hawk.get(objectType)
            }
            "DELETE" -> when (objectType) {
                "Language" -> {
                    langPref.clear()
                    return null
                }
                "Token", "Password", "Lock" -> {
                    Hawk.delete(objectType)
                    return null
                }
            }
        }
        // Unknown pairs are logged, not thrown; callers get null, the same result as a successful
        // write.
        val exception = Exception("Unknown Type $objectType or Action $action")
        Timber.e(exception)
        return null
    }

    /**
     * Broadcasts an action to the Event Bus, splitting between [dbManager] operations
     * and [EventBus] operations
     */
    override fun broadcast(action: String, obj: Any?) {
        // Exact, case-sensitive match: only "CREATE", "UPDATE" and "DELETE" reach the DBManager.
        if (action in dbActions) {
            // If we are acting on the DB, send through the DBManager
            dbManager.operate(action, obj)
        } else {
            // Otherwise, send through the EventBus
            if (obj is String) {
                // A String payload is appended to the action, e.g. "SYNC" + "Records" sends
                // "SYNCRecords"; other payloads are dropped.
                bus.send(action + obj)
            } else {
                bus.send(action)
            }
        }
    }

    /**
     * Logs an [message] with the given [tag] as an info
     */
    override fun log(tag: String, message: String) {
        Timber.tag(tag).i(message)
    }

    /**
     * Logs an [exception] with the given [tag]
     */
    override fun log(tag: String, exception: Throwable) {
        Timber.tag(tag).e(exception)
    }

    override fun randomId() = Utils.uuid()
}
