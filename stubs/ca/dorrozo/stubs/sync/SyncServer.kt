// Stands in for the sync/account server (https://<host>/api/v2/<endpoint>/) that SyncManager and
// JavelinSyncImpl talk to. It runs on this machine on okhttp's MockWebServer and keeps its accounts,
// sessions, codes and records in memory.
package ca.dorrozo.stubs.sync

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The sync/account server. [start] it, point the "sync" client at [host], [port] over http, and
 * read the mails and SMS it would have sent through [lastMail].
 * An account locks on the [maxWrongPasswords]th wrong password in a row; codes and unlock
 * requests expire after [codeLifetime].
 */
class SyncServer(
    private val maxWrongPasswords: Int = 5,
    private val codeLifetime: Duration = Duration.ofHours(1)
) {

    enum class Kind { CONFIRM, UNLOCK, RESET, MFA, PHONE }

    /** A mail or SMS: its [code], and the link [params] it carries (confirm: email, code; unlock: requestId) */
    class Mail(val kind: Kind, val to: String, val code: String, val params: Map<String, String>)

    private class Code(val value: String, val issued: Instant)

    private class Account(val accountId: String, var email: String, var password: String, var name: String) {
        var phone: String? = null
        var isPushEnabled = false
        var isMFAEnabled = false
        var isPhoneVerified = false
        var consentVersion = 0
        var isConfirmed = false
        var wrongPasswords = 0
        var isLocked = false
        var deleteMessage: String? = null
        var lastUpdated: Instant = Instant.now()
        val codes = mutableMapOf<Kind, Code>()
    }

    private class Session(val account: Account, val isMfaPending: Boolean)

    private class StoredRecord(val accountId: String, var json: JsonObject, var lastUpdated: Instant)

    private val server = MockWebServer()
    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val records = mutableMapOf<String, StoredRecord>()
    private val deletedRecordIds = mutableSetOf<String>()
    private val sent = mutableListOf<Mail>()

    /** While true every endpoint answers 503 */
    @Volatile var maintenance = false

    val host: String get() = server.hostName
    val port: Int get() = server.port

    fun start(): SyncServer {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
        server.start()
        return this
    }

    fun shutdown() = server.shutdown()

    /** The last mail or SMS of [kind] sent to [to] (an email address or a phone number) */
    @Synchronized
    fun lastMail(to: String, kind: Kind): Mail? = sent.lastOrNull { it.to.equals(to, true) && it.kind == kind }

    /** The record as the server holds it, as JSON */
    @Synchronized
    fun record(recordId: String): String? = records[recordId]?.let { withTimestamps(it).toString() }

    // Dispatch

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        if (maintenance) return answer(503, JsonObject())
        val url = request.requestUrl
        val endpoint = url.encodedPath().removePrefix("/api/v2/").trimEnd('/')
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject()
            else try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return fail("JsonInvalid") }
        val method = request.method
        val cookieToken = request.getHeader("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter("=")
        val session = cookieToken?.let { sessions[it] }

        return when ("$method $endpoint") {
            "POST login" -> login(body)
            "POST login-mfa" -> loginMfa(cookieToken, session, body)
            "POST forgot-password" -> forgotPassword(body)
            "PUT forgot-password" -> resetPassword(body)
            "POST check-email-availability" -> checkEmail(body.str("email"))
            "POST signup" -> signUp(body)
            "GET confirm" -> confirm(url.queryParameter("email"), url.queryParameter("code"))
            "GET unlock-account" -> unlock(url.queryParameter("requestId"))
            "POST resend-verify-email" -> resendVerify(body.str("email"))
            "POST resend-unlock-account-email" -> resendUnlock(body.str("email"))
            else -> {
                if (session == null || session.isMfaPending) return answer(403, JsonObject())
                val account = session.account
                if (endpoint == "logout") {
                    sessions.remove(cookieToken)
                    return ok()
                }
                if (account.deleteMessage != null) return fail("AccountPendingDelete")
                when ("$method $endpoint") {
                    "POST delete/request" -> { account.deleteMessage = body.str("message") ?: ""; ok() }
                    "POST settings/update-account" -> updateAccount(account, body)
                    "POST settings/change-email" -> changeEmail(account, body.str("newEmail"))
                    "POST settings/change-password" -> changePassword(account, body)
                    "POST settings/change-phone" -> changePhone(account, body.str("newPhone"))
                    "POST settings/verify-phone" -> verifyPhone(account, body.str("code"))
                    "GET settings/resend-verify-phone" -> resendPhone(account)
                    "POST record-ids" -> ok(JsonArray().apply {
                        records.filterValues { it.accountId == account.accountId }.keys.forEach { add(it) }
                    })
                    "POST sync" -> sync(account, body)
                    else -> answer(404, JsonObject())
                }
            }
        }
    }

    // Sign-in and recovery

    private fun login(body: JsonObject): MockResponse {
        if (body.obj("device")?.str("deviceId").isNullOrBlank()) return fail("MissingDeviceInfo")
        val account = find(body.str("email")) ?: return fail("NotFound")
        if (account.isLocked) return fail("AccountLocked")
        if (account.password != body.str("password")) {
            account.wrongPasswords++
            if (account.wrongPasswords < maxWrongPasswords) return fail("PasswordInvalid")
            account.isLocked = true
            send(account, Kind.UNLOCK, account.email, UUID.randomUUID().toString())
            return fail("AccountLocked")
        }
        account.wrongPasswords = 0
        if (!account.isConfirmed) return fail("EmailNotVerified")
        if (account.deleteMessage != null) return fail("AccountPendingDelete")
        if (account.isMFAEnabled) {
            send(account, Kind.MFA, account.phone!!, sixDigits())
            return answer(202, JsonObject(), newSession(account, true))
        }
        return ok(JsonObject().apply { add("account", accountJson(account)) }, newSession(account, false))
    }

    private fun loginMfa(token: String?, session: Session?, body: JsonObject): MockResponse {
        if (session == null || !session.isMfaPending) return answer(403, JsonObject())
        checkCode(session.account, Kind.MFA, body.str("code"), "CodeInvalid", "ExpiredCodeException")?.let { return it }
        sessions.remove(token)
        return ok(JsonObject().apply { add("account", accountJson(session.account)) }, newSession(session.account, false))
    }

    private fun forgotPassword(body: JsonObject): MockResponse {
        val account = find(body.str("email")) ?: return fail("NotFound")
        send(account, Kind.RESET, account.email, sixDigits())
        return ok()
    }

    private fun resetPassword(body: JsonObject): MockResponse {
        val account = find(body.str("email")) ?: return fail("NotFound")
        checkCode(account, Kind.RESET, body.str("code"), "CodeInvalid", "ExpiredCode")?.let { return it }
        val password = body.str("newPassword")
        if (!isPasswordValid(password)) return fail("PasswordInvalid")
        account.password = password!!
        return ok()
    }

    private fun unlock(requestId: String?): MockResponse {
        val account = accounts.firstOrNull { requestId != null && it.codes[Kind.UNLOCK]?.value == requestId }
            ?: return fail("NotFound")
        if (!account.isLocked) return fail("AccountNotLocked")
        checkCode(account, Kind.UNLOCK, requestId, "NotFound", "AccountUnlockRequestExpired")?.let { return it }
        account.isLocked = false
        account.wrongPasswords = 0
        return ok()
    }

    private fun resendUnlock(email: String?): MockResponse {
        val account = find(email) ?: return fail("NotFound")
        if (!account.isLocked) return fail("AccountNotLocked")
        send(account, Kind.UNLOCK, account.email, UUID.randomUUID().toString())
        return ok()
    }

    // Sign-up

    private fun checkEmail(email: String?): MockResponse = when {
        !isEmailValid(email) -> fail("EmailInvalid")
        find(email) != null -> fail("EmailTaken")
        else -> ok()
    }

    private fun signUp(body: JsonObject): MockResponse {
        val email = body.str("email")
        val name = body.str("name")
        val password = body.str("password")
        val consents = body.get("consents")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it as? JsonObject }
        val syncConsent = consents?.firstOrNull { it.str("name") == "Sync" }
        val error = when {
            body.obj("device")?.str("deviceId").isNullOrBlank() -> "MissingDeviceInfo"
            !isEmailValid(email) -> "EmailInvalid"
            find(email) != null -> "EmailTaken"
            name.isNullOrBlank() -> "NameInvalid"
            !isPasswordValid(password) -> "PasswordInvalid"
            syncConsent?.get("version")?.asInt == null -> "ConsentNotValid"
            listOf("postalCode", "city", "country").all { body.str(it).isNullOrBlank() } -> "MissingLocation"
            body.str("language").isNullOrBlank() -> "SpokenLanguageInvalid"
            else -> null
        }
        if (error != null) return fail(error)

        val account = Account(UUID.randomUUID().toString(), email!!.trim(), password!!, name!!)
        account.consentVersion = syncConsent!!.get("version").asInt
        account.isPushEnabled = body.get("isPushEnabled")?.asBoolean ?: false
        accounts.add(account)
        send(account, Kind.CONFIRM, account.email, sixDigits())
        return ok()
    }

    private fun confirm(email: String?, code: String?): MockResponse {
        val account = find(email) ?: return fail("UserNotFoundException")
        if (account.isConfirmed) return fail("NotAuthorizedException")
        checkCode(account, Kind.CONFIRM, code, "CodeMismatchException", "ExpiredCodeException")?.let { return it }
        account.isConfirmed = true
        return ok()
    }

    private fun resendVerify(email: String?): MockResponse {
        val account = find(email) ?: return fail("NotFound")
        if (account.isConfirmed) return fail("NotAuthorizedException")
        send(account, Kind.CONFIRM, account.email, sixDigits())
        return ok()
    }

    // Account settings (logged in)

    private fun updateAccount(account: Account, body: JsonObject): MockResponse {
        if (body.str("accountId") != account.accountId) return answer(403, JsonObject())
        val since = parseTime(body.str("lastSyncTimestamp"))
        for (transaction in body.get("transactions")?.asJsonArray ?: JsonArray()) {
            val value = (transaction as JsonObject).str("newValue")
            when (transaction.get("field")?.asInt) {
                0 -> if (value.isNullOrBlank()) return fail("NameInvalid") else account.name = value
                1 -> {
                    val enable = value == "true"
                    if (enable && !account.isPhoneVerified) return fail("InvalidPhone")
                    account.isMFAEnabled = enable
                }
                2 -> account.isPushEnabled = value == "true"
                4 -> account.consentVersion = try { JsonParser.parseString(value).asJsonObject.get("version").asInt }
                    catch (e: Exception) { return fail("ConsentNotValid") }
                else -> return fail("NotFound")
            }
            account.lastUpdated = Instant.now()
        }
        return ok(JsonObject().apply {
            add("account", accountJson(account))
            addProperty("shouldUpdate", since == null || account.lastUpdated.isAfter(since))
        })
    }

    private fun changeEmail(account: Account, newEmail: String?): MockResponse {
        if (!isEmailValid(newEmail)) return fail("EmailInvalid")
        if (find(newEmail) != null) return fail("EmailTaken")
        account.email = newEmail!!.trim()
        account.isConfirmed = false
        account.lastUpdated = Instant.now()
        // The new address must be verified before the next login: every session of the account ends
        sessions.values.removeAll { it.account === account }
        send(account, Kind.CONFIRM, account.email, sixDigits())
        return ok()
    }

    private fun changePassword(account: Account, body: JsonObject): MockResponse {
        if (body.str("oldPassword") != account.password) return fail("OldPasswordInvalid")
        val password = body.str("newPassword")
        if (!isPasswordValid(password)) return fail("PasswordInvalid")
        account.password = password!!
        return ok()
    }

    private fun changePhone(account: Account, newPhone: String?): MockResponse {
        if (newPhone == null) {
            if (account.isMFAEnabled) return fail("InvalidPhone")
            account.phone = null
        } else {
            val digits = newPhone.filter { it.isDigit() }
            if (digits.length != 10 || digits.startsWith("1")) return fail("InvalidPhone")
            account.phone = newPhone
            send(account, Kind.PHONE, newPhone, sixDigits())
        }
        account.isPhoneVerified = false
        account.lastUpdated = Instant.now()
        return ok()
    }

    private fun verifyPhone(account: Account, code: String?): MockResponse {
        checkCode(account, Kind.PHONE, code, "CodeInvalid", "ExpiredCodeException")?.let { return it }
        account.isPhoneVerified = true
        account.lastUpdated = Instant.now()
        return ok()
    }

    private fun resendPhone(account: Account): MockResponse {
        val phone = account.phone
        if (phone == null || account.isPhoneVerified) return fail("InvalidPhone")
        send(account, Kind.PHONE, phone, sixDigits())
        return ok()
    }

    // Records

    /**
     * Applies the posted transactions to the record and answers with the ids it applied and
     * rejected and the record; 213 when the record is not (or no longer) on the server.
     */
    private fun sync(account: Account, body: JsonObject): MockResponse {
        if (body.str("accountId") != account.accountId) return answer(403, JsonObject())
        val recordId = body.str("recordId") ?: return fail("NotFound")
        val since = parseTime(body.str("lastSyncTimestamp"))
        val transactions = (body.get("transactions")?.asJsonArray ?: JsonArray()).map { it.asJsonObject }
            .sortedByDescending { it.int("objectType") == 0 && it.int("action") == 0 }
        val isCreate = transactions.any { it.int("objectType") == 0 && it.int("action") == 0 }

        val known = records[recordId]
        if (recordId in deletedRecordIds || (known?.accountId ?: account.accountId) != account.accountId ||
                (known == null && !isCreate)) return answer(213, JsonObject())
        val shouldUpdate = known == null || since == null || known.lastUpdated.isAfter(since)

        val applied = JsonArray()
        val rejected = JsonArray()
        for (transaction in transactions) {
            val id = transaction.str("transactionId")
            if (apply(account, recordId, transaction)) applied.add(id) else rejected.add(id)
        }
        val record = records[recordId] ?: return answer(213, JsonObject())
        return ok(JsonObject().apply {
            add("transactions", applied)
            add("rejectedTransactions", rejected)
            addProperty("shouldUpdate", shouldUpdate)
            add("record", withTimestamps(record))
        })
    }

    private fun apply(account: Account, recordId: String, transaction: JsonObject): Boolean {
        val action = transaction.int("action") ?: return false
        val objectId = transaction.str("objectId")
        val value = transaction.str("newValue")
        val stored = records[recordId]
        if (transaction.str("recordId") != recordId) return false
        if (transaction.int("objectType") == 0 && action == 0) {
            val json = parseObject(value) ?: return false
            json.addProperty("recordId", recordId)
            records[recordId] = StoredRecord(account.accountId, json, Instant.now())
            return true
        }
        if (stored == null) return false
        val record = stored.json
        val ok = when (transaction.int("objectType")) {
            0 -> when (action) {
                2 -> { records.remove(recordId); deletedRecordIds.add(recordId); return true }
                1 -> setField(record, RECORD_FIELDS, transaction.int("field"), value)
                else -> false
            }
            1 -> upsertOrRemove(record, "doses", "doseId", objectId, action, value) { dose ->
                setField(dose, DOSE_FIELDS, transaction.int("field"), value)
            }
            2 -> upsertOrRemove(record, "integrations", "integrationId", objectId, action, value, null)
            3 -> upsertOrRemove(record, "consents", "consentId", objectId, action, value, null)
            else -> false
        }
        if (ok) stored.lastUpdated = Instant.now()
        return ok
    }

    /**
     * Creates or replaces the element of the [list] whose [key] is [objectId] with the posted JSON,
     * removes it, or, for dose updates, sets one of its fields through [update].
     */
    private fun upsertOrRemove(record: JsonObject, list: String, key: String, objectId: String?, action: Int,
                               value: String?, update: ((JsonObject) -> Boolean)?): Boolean {
        val items = record.get(list)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { record.add(list, it) }
        val existing = items.firstOrNull { (it as? JsonObject)?.str(key) == objectId } as JsonObject?
        if (action == 2) return existing != null && items.remove(existing)
        if (action == 1 && update != null) return existing != null && update(existing)
        val json = parseObject(value)?.takeIf { it.str(key) == objectId } ?: return false
        if (existing != null) items.remove(existing)
        items.add(json)
        return true
    }

    /** Sets the property that the transaction [field] number names in [fields] to [value], typed as the client sends it */
    private fun setField(json: JsonObject, fields: Map<Int, String>, field: Int?, value: String?): Boolean {
        val name = fields[field] ?: return false
        if (value == null) {
            json.remove(name)
            return true
        }
        val element: JsonElement = try {
            when (name) {
                "gender", "relationship" -> JsonPrimitive(value.toInt())
                "isReceived" -> JsonPrimitive(value.toBooleanStrict())
                "ignoredGenerators" -> JsonParser.parseString(value).asJsonArray
                "doseComments" -> JsonParser.parseString(value).asJsonObject
                else -> JsonPrimitive(value)
            }
        } catch (e: Exception) { return false }
        json.add(name, element)
        return true
    }

    private fun withTimestamps(record: StoredRecord): JsonObject = record.json.deepCopy().apply {
        addProperty("lastUpdated", format(record.lastUpdated))
        addProperty("lastSyncTimestamp", format(Instant.now()))
    }

    // Helpers

    private fun find(email: String?): Account? = accounts.firstOrNull { it.email.equals(email?.trim(), true) }

    private fun newSession(account: Account, isMfaPending: Boolean): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(account, isMfaPending)
        return token
    }

    private fun send(account: Account, kind: Kind, to: String, code: String) {
        account.codes[kind] = Code(code, Instant.now())
        val params = when (kind) {
            Kind.CONFIRM -> mapOf("email" to to, "code" to code)
            Kind.UNLOCK -> mapOf("requestId" to code)
            else -> mapOf()
        }
        sent.add(Mail(kind, to, code, params))
    }

    /** Null when [code] is the account's live code of [kind] (it is then used up), else the error answer */
    private fun checkCode(account: Account, kind: Kind, code: String?, mismatch: String, expired: String): MockResponse? {
        val live = account.codes[kind]
        if (live == null || live.value != code?.trim()) return fail(mismatch)
        if (live.issued.plus(codeLifetime).isBefore(Instant.now())) return fail(expired)
        account.codes.remove(kind)
        return null
    }

    private fun sixDigits() = "%06d".format(random.nextInt(1_000_000))

    private fun isEmailValid(email: String?) = email != null && EMAIL.matches(email.trim())

    private fun isPasswordValid(password: String?) = password != null && PASSWORD.matches(password.trim())

    private fun accountJson(account: Account) = JsonObject().apply {
        addProperty("accountId", account.accountId)
        addProperty("lastSyncTimestamp", format(Instant.now()))
        addProperty("name", account.name)
        addProperty("email", account.email)
        addProperty("phone", account.phone)
        addProperty("isPushEnabled", account.isPushEnabled)
        addProperty("isMFAEnabled", account.isMFAEnabled)
        addProperty("isPhoneVerified", account.isPhoneVerified)
        addProperty("consentVersion", account.consentVersion)
    }

    private fun format(instant: Instant) = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.atOffset(ZoneOffset.UTC))

    private fun parseTime(text: String?): Instant? =
        try { text?.let { ZonedDateTime.parse(it).toInstant() } } catch (e: Exception) { null }

    private fun parseObject(text: String?): JsonObject? =
        try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { null }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { it.isJsonPrimitive }?.asInt

    private fun JsonObject.obj(name: String): JsonObject? = get(name) as? JsonObject

    private fun fail(message: String) = answer(400, JsonObject().apply { addProperty("message", message) })

    private fun ok(body: JsonElement = JsonObject(), token: String? = null) = answer(200, body, token)

    private fun answer(code: Int, body: JsonElement, token: String? = null): MockResponse {
        val response = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(body.toString())
        token?.let { response.addHeader("Set-Cookie", "$COOKIE=$it; Path=/; HttpOnly") }
        return response
    }

    private companion object {
        const val COOKIE = "session"
        val EMAIL = Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
        val PASSWORD = Regex("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[^ ]{8,20}")
        // Transaction field numbers (ca.dorrozo.javelin.data.model.user.Field) and the JSON names they set
        val RECORD_FIELDS = mapOf(0 to "firstName", 1 to "lastName", 2 to "gender", 3 to "birthdate", 4 to "region",
            5 to "scheduleId", 6 to "doctor", 7 to "cityId", 8 to "relationship", 9 to "notes",
            10 to "ignoredGenerators", 11 to "doseComments")
        val DOSE_FIELDS = mapOf(0 to "conceptId", 1 to "date", 2 to "isReceived", 3 to "gtin", 4 to "lotNumber",
            5 to "expiry", 6 to "comments")
    }
}
