/*
 * Checks the rules under the account and sync flows without a network. A fake SyncInterface
 * answers every request at once with a chosen status, body and cookies, and logs each request and
 * each sync it is asked to start. SyncManager is built lazily on that fake and registered with the
 * JavelinManager from Koin, so record saves and broadcasts through JavelinManager reach it. Tests
 * set the fake's fields before a call to steer its answer, then read Hawk keys, DBTransaction rows
 * and the logged requests. Validation is tested directly on AccountValidation, and server answers
 * through the messages that forgotPassword reports.
 */
package ca.dorrozo.javelin.sync

import android.provider.Settings
import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.model.db.DBTransaction
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.City
import ca.dorrozo.javelin.data.model.Country
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.sync.model.Account
import ca.dorrozo.javelin.sync.model.ResponseCallback
import ca.dorrozo.javelin.sync.util.AccountValidation
import ca.dorrozo.javelin.sync.util.RequestType
import ca.dorrozo.javelin.sync.util.SyncManager
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the account and sync jobs rest on: validation, answers to errors, cookies, transactions */
@RunWith(RobolectricTestRunner::class)
class SyncRulesTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    private val javelin = getKoin().get<JavelinManager>()
    private val server = Server()
    /**
     * Built lazily, so the device id set in init is already in place when the manager is created
     * and registered.
     */
    private val sync by lazy { SyncManager(server).also { javelin.addSyncManager(it) } }

    /** A server that answers every request at once with [code], [body] (no record ids) and [cookies], and keeps the requests */
    private class Server : SyncInterface {
        /**
         * Status code of every answer; tests change it between calls.
         */
        var code = 200
        var body = "{}"
        var cookies = listOf<String>()
        /**
         * Each request as endpoint, cookie header and body, in the order they were made.
         */
        val requests = mutableListOf<Triple<String, String?, String?>>()
        val syncs = mutableListOf<String>()
        override var isEnabled = true

        override fun makeRequest(type: RequestType, endpoint: String, cookies: String?, params: Map<String, String>,
                                 body: String?, callback: ResponseCallback) {
            requests += Triple(endpoint, cookies, body)
            // record-ids always gets an empty array, so the follow-up that login triggers finds no
            // records whatever body a test has set.
            callback.onSuccess(code, if (endpoint == "record-ids") "[]" else this.body, this.cookies)
        }

        /**
         * Only records the id; nothing is sent, so tests call sync() themselves when they want a
         * sync to run.
         */
        override fun initiateSync(recordId: String, isServerRequest: Boolean) {
            syncs += recordId
        }

        override fun saveLastSyncDate(recordId: String) = Unit
    }

    init {
        // Runs after the property initializers above but before the lazy manager is first built.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun accountValidation() {
        // Maps each password to whether it should pass: 7 characters fail, 20 pass and 21 fail;
        // spaces at the ends are ignored but an inner space fails; a password without a lowercase
        // letter, an uppercase letter or a digit fails.
        val password = mapOf(null to false, "Abcdef1" to false, "  Abcdefg1  " to true, "Abcdefghij1234567890" to true,
            "Abcdefghij12345678901" to false, "abcdefg1" to false, "ABCDEFG1" to false, "Abcdefgh" to false, "Abcd efg1" to false)
        // Comparing whole maps shows every wrong case in a single failure message.
        assertEquals(password, password.mapValues { AccountValidation.validatePassword(it.key) == null })
        assertEquals(text(R.string.error_password), AccountValidation.validatePassword("short")?.message)
        // The rules are checked before the match, so a short pair gets the rules error and not the
        // confirm error.
        assertEquals(text(R.string.error_password_rules), AccountValidation.validateNewPassword("short", "short")?.message)
        assertEquals(text(R.string.error_password_confirm), AccountValidation.validateNewPassword("Abcdefg1", "Abcdefg2")?.message)
        // A blank confirmation counts as a mismatch, while the next line shows that spaces around
        // a matching confirmation are ignored.
        assertEquals(text(R.string.error_password_confirm), AccountValidation.validateNewPassword("Abcdefg1", " ")?.message)
        assertNull(AccountValidation.validateNewPassword("Abcdefg1", " Abcdefg1 "))

        val city = City("ottawa", "Ottawa", "ON", "CA", -75.7, 45.4)
        val country = Country("US", "United States", "États-Unis")
        assertEquals(text(R.string.error_location), AccountValidation.validateLocation("", null, null)?.message)
        // Three postal characters pass regardless of case or surrounding spaces, six fail, "D1A"
        // alone fails but passes with a city, and a country without any postal code passes.
        assertEquals(listOf(true, true, false, false, true, true), listOf(AccountValidation.validateLocation("K1A"),
            AccountValidation.validateLocation(" k1a "), AccountValidation.validateLocation("K1A0B1"),
            AccountValidation.validateLocation("D1A"), AccountValidation.validateLocation("D1A", city),
            AccountValidation.validateLocation(null, null, country)).map { it == null })
        assertEquals(text(R.string.error_country), AccountValidation.validateCountry(null)?.message)

        // Only the ten-digit number passes; a leading 1, an area code beginning with 1, or nine
        // digits all fail.
        assertEquals(listOf(true, false, false, false), listOf("(613) 555-0100", "1 613 555 0100", "113 555 0100", "613 555 010")
            .map { AccountValidation.validatePhone(it) == null })
        // Fields are checked in order, so an empty name is reported even though the email is also
        // bad.
        assertEquals(text(R.string.error_name), AccountValidation.validateAccountInfo("", "bad", "x", "y")?.message)
        assertEquals(text(R.string.error_email), AccountValidation.validateAccountInfo("Ann", "bad", "x", "y")?.message)
    }

    @Test
    fun serverAnswersMapToErrors() {
        val answers = listOf(503 to "{}", 500 to "{}", 403 to "{}", 400 to """{"message":"UpdateRequired"}""",
            400 to """{"message":"AccountDisabled"}""", 400 to """{"message":"RateLimitExceeded"}""",
            400 to """{"message":"Teapot"}""", 400 to "<html>")
        val errors = answers.map { (code, body) ->
            Hawk.delete("Lock")
            server.code = code
            server.body = body
            answer { sync.forgotPassword("ann@example.com", it) }.error?.message to Hawk.get<String>("Lock")
        }
        val general = text(R.string.error_sync_general)
        // 503 means maintenance; 500 is general; 403 is general and sets Lock to INVALID_TOKEN;
        // UpdateRequired is general and sets APP_UPDATE; known messages get their own strings; an
        // unknown message is shown inside the general text; a body that is not JSON reports
        // JsonError.
        assertEquals(listOf(text(R.string.error_sync_maintenance) to null, general to null, general to "INVALID_TOKEN",
            general to "APP_UPDATE", text(R.string.error_disabled) to null, text(R.string.error_too_many_attempts) to null,
            text(R.string.error_sync_general_message, "Teapot") to null, text(R.string.error_sync_general_message, "JsonError") to null),
            errors)
        // forgotPassword treats 202 as success.
        server.code = 202
        assertEquals(text(R.string.success_reset_password), answer { sync.forgotPassword("ann@example.com", it) }.success?.message)
    }

    @Test
    fun sessionCookiesAreKeptAndSentBack() {
        server.body = """{"account": {"accountId": "a1", "lastSyncTimestamp": "2024-01-01T00:00:00Z", "name": "Ann",
            "email": "ann@example.com", "isPushEnabled": false, "isMFAEnabled": false, "isPhoneVerified": false, "consentVersion": 2}}"""
        // A 200 with no cookies fails with the general error and leaves the user logged out.
        assertEquals(text(R.string.error_sync_general), answer { sync.login("ann@example.com", "Secret123", it) }.error?.message)
        assertFalse(sync.isLoggedIn())

        server.cookies = listOf("session=s1; Path=/; HttpOnly", "region=ca")
        server.code = 202
        val mfaCookie = answer { sync.login("ann@example.com", "Secret123", it) }.success?.message
        // Cookies are joined with ';' and no space, attributes included, and on 202 the joined
        // value is returned as the message for the MFA step.
        assertEquals("session=s1; Path=/; HttpOnly;region=ca", mfaCookie)
        assertFalse(sync.isLoggedIn())

        server.code = 200
        server.cookies = listOf("session=s2")
        // verifyMFA sends the MFA cookie, and the cookie in its answer becomes the session token.
        assertNull(answer { sync.verifyMFA(mfaCookie!!, "Secret123", "123456", it) }.error)
        assertTrue(sync.isLoggedIn())
        answer { sync.deleteAccount("bye", it) }
        // Login requests carry no cookie, login-mfa carries the joined MFA cookie, and after login
        // the new session cookie goes with record-ids and the delete request.
        assertEquals(listOf("login" to null, "login" to null, "login-mfa" to mfaCookie, "record-ids" to "session=s2",
            "delete/request" to "session=s2"), server.requests.map { it.first to it.second })
    }

    @Test
    fun broadcastsQueueTransactionsThatSyncSends() {
        assertFalse(sync.isLoggedIn())
        val unsynced = Record()
        assertNull(unsynced.save("Ivy", "Lee", 1, JLDate.of(2021, 5, 2), "ON", "1", 0, null, null, null, null, true))
        // Saving while logged out queues nothing.
        assertTrue(transactions().isEmpty())

        logIn()
        val record = Record()
        assertNull(record.save("Sam", "Lee", 0, JLDate.of(2020, 1, 1), "ON", "1", 0, null, "ottawa", null, null, true))
        assertNull(record.setNotes("Peanut allergy"))
        assertNull(record.setCity(null))
        javelin.broadcast("CREATE", Consent(record.recordId, "Record", "Record", JZDateTime.now(), 1))
        javelin.broadcast("CREATE", Consent(record.recordId, "Account", "Sync", JZDateTime.now(), 2))
        val queued = transactions()
        // Three record changes and two consent broadcasts give four rows, checked as objectType,
        // action and field; the record rows come first in the order made.
        assertEquals(listOf(Triple(0, 0, null), Triple(0, 1, 9), Triple(0, 1, 7), Triple(3, 0, null)),
            queued.map { Triple(it.objectType, it.action, it.field) })
        assertEquals("Sam", JsonParser.parseString(queued[0].newValue).asJsonObject["firstName"].asString)
        // Clearing the city queues a row whose newValue is null.
        assertEquals(listOf("Peanut allergy", null), queued.subList(1, 3).map { it.newValue })
        // Each of the three record changes asked for one sync of that record.
        assertEquals(List(3) { record.recordId }, server.syncs)

        // A sync sends three transactions at a time; those the server applied are dropped, and more to send start another sync
        server.body = """{"transactions": ["${queued[0].transactionId}", "${queued[1].transactionId}"],
            "rejectedTransactions": ["${queued[2].transactionId}"], "shouldUpdate": false}"""
        // The body above has the server apply the first two transactions and reject the third.
        assertNull(answer { sync.sync(record.recordId, false, it) }.error)
        val sent = JsonParser.parseString(server.requests.last().third).asJsonObject
        // Only the first three queued rows were sent, in queue order.
        assertEquals(queued.take(3).map { it.transactionId }, sent["transactions"].asJsonArray.map { it.asJsonObject["transactionId"].asString })
        // Applied and rejected rows are both dropped; the fourth, never sent, stays queued.
        assertEquals(listOf(queued[3].transactionId), transactions().map { it.transactionId })
        // Because a row was left, the sync asked for one more sync.
        assertEquals(4, server.syncs.size)

        // The record is gone from the server: it and its transactions go locally
        server.code = 213
        answer { sync.sync(record.recordId, false, it) }
        assertNull(DBRecord[record.recordId])
        assertTrue(transactions().isEmpty())

        // A 400 drops the queued transactions and syncs once more; with nothing left to drop it stops
        server.code = 400
        val ivy = Record()
        assertNull(ivy.save("Ivy", "Lee", 1, JLDate.of(2021, 5, 2), "ON", "1", 0, null, null, null, null, true))
        val syncs = server.syncs.size
        // The first 400 drops the queued row and asks for one more sync; the second finds nothing
        // to drop and asks for none, so the count grows by exactly one.
        repeat(2) { answer { sync.sync(ivy.recordId, true, it) } }
        assertTrue(transactions().isEmpty())
        assertEquals(syncs + 1, server.syncs.size)
    }

    @Test
    fun loggingOutDeletesTheRecordsWhileABasicUserKeepsThem() {
        logIn()
        val record = Record()
        assertNull(record.save("Sam", "Lee", 0, JLDate.of(2020, 1, 1), "ON", "1", 0, null, null, null, null, true))
        // Converting to a basic user ends the session but keeps the record under a new id, with no
        // timestamp and no queued rows.
        sync.convertToBasicUser()
        assertFalse(sync.isLoggedIn())
        val kept = SQLite.select().from(DBRecord::class.java).querySingle()!!
        assertEquals(listOf("Sam", null), listOf(kept.firstName, kept.lastSyncTimestamp))
        assertTrue(kept.recordId != record.recordId && transactions().isEmpty())

        logIn()
        answer { sync.logout(it) }
        assertFalse(sync.isLoggedIn())
        // A normal logout deletes the local records.
        assertNull(SQLite.select().from(DBRecord::class.java).querySingle())
    }

    /** Logged in: a session token and the account */
    private fun logIn() {
        // Hawk's "Token" holds the session cookie that requests send back.
        Hawk.put("Token", "session=s1")
        // A client broadcast of a created Account stores it the way a login would, so the manager
        // counts as logged in.
        javelin.clientBroadcast("CREATE", Account("a1", JZDateTime.now(), "Ann", "ann@example.com", null, false, false, false, 2))
    }

    private fun transactions() = SQLite.select().from(DBTransaction::class.java).queryList()
}
