/*
 * Calls the RNUpdateManager native module by method name and checks the JSON strings it returns.
 * State is set up through the legacy records file, preferences and JavelinManager broadcasts, then
 * read back through update, loadToken, loadAccountInfo and loadDeviceId.
 */
package ca.dorrozo.immunizeapp.util.rnupdate

import android.content.SharedPreferences
import android.provider.Settings
import ca.dorrozo.immunizeapp.call
import ca.dorrozo.immunizeapp.model.AppUpdate
import ca.dorrozo.immunizeapp.nativeModule
import ca.dorrozo.immunizeapp.util.manager.v1Record
import ca.dorrozo.immunizeapp.util.manager.writeLegacy
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.sync.model.Account
import ca.dorrozo.javelin.sync.model.Transaction
import com.lanverio.suitcase.prefs.BooleanPref
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The native module's jobs, called as the JS bridge calls them
 */
@RunWith(RobolectricTestRunner::class)
class RNUpdateManagerTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences by inject()
    private val passwordRequired: BooleanPref by inject("password_required")
    private val javelin: JavelinManager by inject()

    /** RNUpdateManager as React Native gets it */
    private val module = nativeModule(app, "RNUpdateManager")

    @Test
    fun updateFromAnOlderVersionMigratesTheRecordsAndListsThem() {
        // A device updating from 2.x: v1 records, and no admin data yet
        prefs.edit().putInt("Version", 100).apply()
        // The v1 fixture is written with no admin data loaded, so update() has to supply what the
        // migration needs before the records are listed.
        app.writeLegacy(listOf(v1Record()))

        // update returns one JSON string holding the migrated records and the stored account's
        // email.
        val json = JSONObject(module.call("update") as String)
        val records = json.getJSONArray("records")

        assertEquals(1, records.length())
        // No account stored: no email
        assertTrue(json.isNull("email"))
        assertEquals("Ann", records.getJSONObject(0).getString("firstName"))
        // Four of the fixture's ten doses survive the migration.
        assertEquals(4, records.getJSONObject(0).getJSONArray("doses").length())
        assertEquals(50040218, prefs.getInt("Version", 0))
        // The update is also recorded as an AppUpdate row with this version text.
        assertEquals("5.0.8 (32218)", SQLite.select().from(AppUpdate::class.java).querySingle()!!.version)
        // Up to date: nothing runs again; the stored account's email goes with the records
        javelin.broadcast("CREATE", Account("account-1", javelin.zonedNow(), "Ann Smith", "ann@example.com", null,
                true, false, false, 3))
        // With Version now current, a second call still returns the migrated record, and now the
        // account's email as well.
        val again = JSONObject(module.call("update") as String)
        assertEquals(listOf(1, "ann@example.com"), listOf(again.getJSONArray("records").length(), again.getString("email")))
    }

    @Test
    fun tokenAndAccountComeBackAsStored() {
        // With nothing stored, every field is empty, consentVersion is the text null,
        // passwordRequired is true and the transaction list is empty.
        assertEquals("", module.call("loadToken"))
        assertEquals("""{"token":"","account":{"email":"","accountId":"","name":"","consentVersion":"null"},""" +
                """"password":"","passwordRequired":"true","queuedTransactions":[]}""", JSONObject(module.call("loadAccountInfo") as String).toString())

        javelin.simpleBroadcast("Token", "UPDATE", "token-1")
        // The embedded quote checks that the password is escaped in the JSON and read back intact.
        javelin.simpleBroadcast("Password", "UPDATE", "pa\"ss")
        javelin.broadcast("CREATE", Account("account-1", javelin.zonedNow(), "Ann Smith", "ann@example.com", null,
                true, false, false, 3))
        // passwordRequired comes back as the string "false", not as a JSON boolean.
        passwordRequired.value = false
        val record = Record()
        // Queues a delete for a new Record; only its id and the two codes are checked.
        javelin.broadcast("CREATE", Transaction(record, "DELETE"))

        assertEquals("token-1", module.call("loadToken"))
        val info = JSONObject(module.call("loadAccountInfo") as String)
        assertEquals("""{"email":"ann@example.com","accountId":"account-1","name":"Ann Smith","consentVersion":"3"}""",
                info.getJSONObject("account").toString())
        assertEquals(listOf("token-1", "pa\"ss", "false"), listOf("token", "password", "passwordRequired").map { info.getString(it) })
        val transaction = info.getJSONArray("queuedTransactions").getJSONObject(0)
        // A record deleted: object type 0, action 2
        assertEquals(listOf(record.recordId, 0, 2), listOf(transaction.getString("recordId"), transaction.getInt("objectType"), transaction.getInt("action")))
    }

    @Test
    fun deviceIdIsTheAndroidId() {
        // Robolectric lets the test write ANDROID_ID directly.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60")
        assertEquals("5f3c2a1b9d8e7f60", module.call("loadDeviceId"))
    }
}
