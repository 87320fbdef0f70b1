/*
 * Follows records from a local save through the sync queue to the server and onto a second
 * install. Saving or editing a Record queues a DBTransaction. Jobs.run() executes pending jobs and
 * returns their names, and the test keeps the sync_ entries to see how each sync ended.
 * Connectivity is switched through Robolectric's ConnectivityManager shadow plus a
 * CONNECTIVITY_ACTION broadcast. The second install is simulated by wiping databases, default
 * preferences and Hawk, rerunning the Application's onCreate and pointing it at the same server
 * with a different device id.
 */
package ca.dorrozo.javelin.sync

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.preference.PreferenceManager
import ca.dorrozo.immunizeapp.Jobs
import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.model.db.DBTransaction
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.sync.util.SyncManager
import ca.dorrozo.stubs.sync.SyncServer
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 11: records changed through broadcasts are queued, synced, re-synced on reconnect and reach a second install */
@RunWith(RobolectricTestRunner::class)
class RecordSyncTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is only started here; useSyncServer is called inside the test because the second
     * install needs another device id.
     */
    private val server = SyncServer().start()

    @After
    fun stopServer() {
        System.clearProperty("server")
        server.shutdown()
    }

    @Test
    fun recordsSyncAndReachASecondInstall() {
        useSyncServer(app, server, "device-a")
        // Fetched from Koin after useSyncServer, so the manager is built once the server prefs are
        // written.
        getKoin().get<SyncManager>().signUpAndLogIn(server, "ann@example.com", "Secret123")
        // The login's own follow-up (record-ids) ends first, or it would sync the record below a second time
        Jobs.run()
        val sam = Record()
        assertNull(sam.save("Sam", "Lee", 0, JLDate.of(2020, 1, 1), "ON", "1", 0, null, null, null, null, true))
        // A new record queues exactly one transaction, seen as the objectType and action pair 0 to
        // 0.
        assertEquals(listOf(0 to 0), transactions().map { it.objectType to it.action })
        // Only one sync finishes, the one that sends the new record, because the login's follow-up
        // job already ran.
        assertEquals(listOf("sync_finish"), Jobs.run().filter { it.startsWith("sync_") })
        assertEquals("Sam", serverRecord(sam.recordId)["firstName"].asString)
        assertTrue(transactions().isEmpty())
        // A record the server accepted gets a lastSyncTimestamp.
        assertTrue(DBRecord[sam.recordId]!!.lastSyncTimestamp != null)

        // Offline, changes stay queued and the sync reports the error
        setConnected(false)
        assertNull(DBRecord[sam.recordId]!!.setNotes("Peanut allergy"))
        val ivy = Record()
        assertNull(ivy.save("Ivy", "Lee", 1, JLDate.of(2021, 5, 2), "ON", "1", 0, null, null, null, null, true))
        // distinct() collapses repeated error entries into one, so the check holds however many
        // sync jobs ran while offline.
        assertEquals(listOf("sync_error" + app.getString(R.string.error_internet)),
            Jobs.run().filter { it.startsWith("sync_") }.distinct())
        // Both offline changes stay queued: the note on the first record and the whole second
        // record.
        assertEquals(2, transactions().size)
        // Kept so the reconnect below can be shown to sync the account too.
        val accountSynced = DBAccount.get()!!.lastSyncTimestamp.string

        // Back online, the account and every record with something to send are synced
        setConnected(true)
        assertTrue(Jobs.run().contains("sync_finish"))
        assertTrue(transactions().isEmpty())
        assertEquals("Peanut allergy", serverRecord(sam.recordId)["notes"].asString)
        assertEquals("Ivy", serverRecord(ivy.recordId)["firstName"].asString)
        assertNotEquals(accountSynced, DBAccount.get()!!.lastSyncTimestamp.string)

        // A fresh install on another device (no databases, preferences or Hawk; the app starts again) logs in and gets the records
        app.databaseList().forEach { app.deleteDatabase(it) }
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Hawk.deleteAll()
        // onCreate rebuilds the app's state after the wipe, which is why the SyncManager is
        // fetched from Koin again below.
        app.onCreate()
        useSyncServer(app, server, "device-b")
        val sync = getKoin().get<SyncManager>()
        assertTrue(records().isEmpty())
        assertNull(answer { sync.login("ann@example.com", "Secret123", it) }.error)
        assertEquals(listOf("sync_finish"), Jobs.run().filter { it.startsWith("sync_") }.distinct())
        // The record saved without notes comes back with an empty string; sorting by first name
        // makes the order stable.
        assertEquals(listOf("Ivy" to "", "Sam" to "Peanut allergy"), records().map { it.firstName to it.notes }.sortedBy { it.first })
        // Both records keep the same ids on the second install.
        assertEquals(setOf(sam.recordId, ivy.recordId), records().map { it.recordId }.toSet())
    }

    private fun transactions() = SQLite.select().from(DBTransaction::class.java).queryList()

    private fun records() = SQLite.select().from(DBRecord::class.java).queryList()

    private fun serverRecord(recordId: String) = JsonParser.parseString(server.record(recordId)).asJsonObject

    /** Android's part when the network goes or comes back: the active network changes and CONNECTIVITY_ACTION is sent */
    private fun setConnected(connected: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // The detailed state is taken from the simple state by name, for example CONNECTED becomes
        // DetailedState.CONNECTED.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs the main looper so that receivers of the broadcast have acted before the call
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
