/*
 * Exposes native account data to React Native under the module name RNUpdateManager, each method
 * answering through a Promise. update first runs any pending UpdateManager update, then resolves
 * with the account email and records as JSON. The load methods resolve with the stored token, a
 * JSON object of account details, or the device's Android ID. Values come from DBAccount, Hawk
 * storage and an injected password_required preference, and most absent values become empty
 * strings.
 */
package ca.dorrozo.immunizeapp.util.rnupdate

import android.provider.Settings

import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.immunizeapp.util.manager.UpdateManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.lanverio.suitcase.prefs.BooleanPref
import com.orhanobut.hawk.Hawk

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class RNUpdateManager(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    private val passwordRequiredPref by inject<BooleanPref>("password_required")
    private val updateManager: UpdateManager by inject()

    override fun getName(): String {
        return "RNUpdateManager"
    }

    @ReactMethod
    fun update(promise : Promise) {

        if (updateManager.needsUpdate()) {
            updateManager.update()
        }
        val builder = AccountJSONBuilder()

        promise.resolve(builder.build())

    }

    @ReactMethod
    fun loadToken(promise : Promise) {
        promise.resolve(this.getTokenValue())
    }

    @ReactMethod
    fun loadAccountInfo(promise : Promise) {
        val account = DBAccount.get()
        val id = account?.accountId?: ""
        val email = account?.email?: ""
        // With no account, toString on null yields the text "null", not an empty string.
        val consentVersion = account?.consentVersion.toString()
        val name = account?.name?: ""
        val password : String = Hawk.get("Password")?: ""
        // Sent as text, so the JSON holds "true" or "false" in quotes rather than a boolean.
        val required = if(passwordRequiredPref.value) "true" else "false"
        val token = getTokenValue()
        val queuedTransactions = AccountJSONBuilder().buildTransactions()
        val response = AccountInfoResponse(token, email, id, name, consentVersion, password, required, queuedTransactions)
        promise.resolve(response.toString())
    }

    @ReactMethod
    fun loadDeviceId(promise: Promise) {
        promise.resolve(this.getDeviceIdValue())
    }

    fun getTokenValue(): String {
        return Hawk.get("Token") ?: ""
    }

    /**
     * The promise resolves with null when the system returns no ID.
     */
    fun getDeviceIdValue(): String? {
        return Settings.Secure.getString(reactApplicationContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

}
