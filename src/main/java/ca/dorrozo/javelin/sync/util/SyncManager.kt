/*
 * Connects account and record sync between local storage and a SyncInterface that does the actual
 * network calls. Most public methods validate their input, build a JSON body and call makeRequest.
 * makeRequest adds the base query params, forwards the call to syncInterface, and runs a success
 * lambda only after parseResponse has turned the status code and message into no error. Token,
 * password and lock state are shared with the rest of the app through JavelinManager
 * simpleBroadcast keys "Token", "Password" and "Lock", and stored data is read through
 * JavelinManager.dm. Local edits become Transaction objects in onBroadcastReceived, which starts
 * initiateSync. sync sends at most three pending transactions per call, and parseSyncResponse
 * deletes the acknowledged ones and starts another sync while any remain for that record.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.City
import ca.dorrozo.javelin.data.model.Country
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.sync.SyncInterface
import ca.dorrozo.javelin.sync.model.Account
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.sync.model.ResponseCallback
import ca.dorrozo.javelin.sync.model.Transaction
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.Validation
import ca.dorrozo.javelin.util.convenience.Json
import ca.dorrozo.javelin.util.convenience.Logger
import ca.dorrozo.javelin.util.convenience.Str

/**
 * Handles all of the interactions associated with cloud-sync
 * Does not actually handle making the requests
 * @see SyncInterface
 */
class SyncManager(private val syncInterface: SyncInterface) {

    /**
     * A single logger tag is shared by every method, so all account, request and sync messages
     * appear under "SyncManager".
     */
    private val log = Logger("SyncManager")

    //Transactions

    fun onBroadcastReceived(action: String, obj: Any?, fields: List<Int>) {
        // Edits made while logged out are not queued at all; saveLoginInfo later re-sends each
        // record without a lastSyncTimestamp as a CREATE so it still reaches the server.
        if(!isLoggedIn()) return

        // For Record and Dose, CREATE and DELETE produce one transaction carrying the action,
        // while any other action produces one transaction per changed field index; for example an
        // update with fields [1, 3] queues two transactions and then a single sync.
        if(obj is Record){
            if(action == "CREATE" || action == "DELETE") addTransaction(Transaction(obj, action), obj.recordId)
            else addTransactions(fields.map { Transaction(obj, it) }, obj.recordId)
        }
        else if(obj is Dose) {
            if(action == "CREATE" || action == "DELETE") addTransaction(Transaction(obj, action), obj.recordId)
            else addTransactions(fields.map { Transaction(obj, it) }, obj.recordId)
        }
        else if(obj is Consent) {
            // Only consents named "Record" are queued, and without starting a sync; a null
            // parentId makes error() throw IllegalStateException instead of queuing under an
            // unknown record.
            if(obj.name == "Record"){
                addTransaction(Transaction(obj, action), obj.parentId ?: error("ParentId on Consent is null"), createTimer = false)
            }
        }
        else if(obj is PHUIntegration) addTransaction(Transaction(obj, action), obj.recordId)
    }

    /**
     * Single-transaction wrapper that keeps the same default of starting a sync afterwards.
     */
    private fun addTransaction(transaction: Transaction, recordId: String, createTimer: Boolean = true) {
        addTransactions(listOf(transaction), recordId, createTimer)
    }
    private fun addTransactions(transactions: List<Transaction>, recordId: String, createTimer: Boolean = true) {
        // Each transaction is stored by broadcasting CREATE before the sync starts, so sync can
        // query it. isServerRequest is false here, so sync stops early if the record has nothing
        // pending.
        transactions.forEach { JavelinManager.instance.broadcast("CREATE", it) }
        if(createTimer) initiateSync(recordId, false)
    }

    //Helpers

    private fun genericError(debugText: String? = null): Error {
        // With no debug text the plain general sync error is returned; with text, such as an
        // unrecognised server message, that text is formatted into the message string.
        return if(debugText == null) Error.id(Id.error_sync_general)
        else Error.string(Str.get(Id.error_sync_general_message, debugText))
    }

    /**
     * Any stored "Lock" value counts as locked. Each true result also tells the client to show the
     * lock, so every guarded method that returns early still surfaces the lock.
     */
    fun isLocked(): Boolean {
        val isLocked = JavelinManager.instance.simpleBroadcast("Lock", "READ", null) != null
        if(isLocked) JavelinManager.instance.clientBroadcast("LOCK")
        return isLocked
    }

    /**
     * Returns null for statuses 200 and 202, which is what lets makeRequest run its success
     * lambda. 403 stores an INVALID_TOKEN lock, 503 maps to the maintenance error, 400 is decoded
     * from the body's "message" field, and any other status gives the generic error.
     */
    private fun parseResponse(callEndpoint: String, statusCode: Int, body: String): Error? {
        log.i("Call: $callEndpoint, Response: $statusCode")

        return when(statusCode){
            200 -> null
            202 -> null
            403 -> {
                JavelinManager.instance.simpleBroadcast("Lock", "UPDATE", "INVALID_TOKEN")
                JavelinManager.instance.clientBroadcast("LOCK")
                genericError()
            }
            503 -> Error.id(Id.error_sync_maintenance)
            400 -> {
                //Parse the specific error message
                val errorMessage: String? = try {
                        // If parsing throws, the return below exits parseResponse itself with a
                        // "JsonError" generic error rather than yielding a value to the when.
                        Json.from(body, String::class, "message")
                } catch (e: Exception){
                    log.e(Throwable("Error parsing error message", e))
                    return genericError("JsonError")
                }
                // Known server messages map to specific error ids. UpdateRequired also stores an
                // APP_UPDATE lock like the 403 branch. Unknown messages are passed through as
                // debug text, and a null message falls back to the plain general error.
                when(errorMessage){
                    "AccountLocked" -> Error.id(Id.error_locked)
                    "AccountUnlockRequestExpired" -> Error.id(Id.error_locked_expired)
                    "AccountNotLocked" -> Error.id(Id.error_unlocked)
                    "EmailNotVerified" -> Error.id(Id.error_verify_email)
                    "UpdateRequired" -> {
                        JavelinManager.instance.simpleBroadcast("Lock", "UPDATE", "APP_UPDATE")
                        JavelinManager.instance.clientBroadcast("LOCK")
                        genericError()
                    }

                    "EmailInvalid" -> Error.id(Id.error_email)
                    "EmailTaken" -> Error.id(Id.error_sync_email_taken)
                    "PasswordInvalid" -> Error.id(Id.error_password)
                    "CountryInvalid" -> Error.id(Id.error_country)

                    "UserNotFoundException" -> Error.id(Id.error_verification_not_found)
                    "NotAuthorizedException" -> Error.id(Id.error_verification_not_authorized)
                    "ExpiredCodeException" -> Error.id(Id.error_verification_expired)
                    "CodeMismatchException" -> Error.id(Id.error_verification_code)

                    "CodeInvalid" -> Error.id(Id.error_code_invalid)
                    "ExpiredCode" -> Error.id(Id.error_reset_code_expired)
                    "OldPasswordInvalid" -> Error.id(Id.error_old_password)
                    "NotFound" -> Error.id(Id.error_sync_not_found)
                    "AccountDisabled" -> Error.id(Id.error_disabled)
                    "NameInvalid" -> Error.id(Id.error_name)
                    "SpokenLanguageInvalid" -> Error.id(Id.error_spoken_language)
                    "ConsentNotValid" -> Error.id(Id.error_sync_consent)
                    "InvalidPhone" -> Error.id(Id.error_phone)
                    "RateLimitExceeded" -> Error.id(Id.error_too_many_attempts)
                    "MissingDeviceInfo" -> Error.id(Id.error_sync_device)
                    "MissingLocation" -> Error.id(Id.error_sync_location)
                    "AccountPendingDelete" -> Error.id(Id.error_pending_delete)
                    else -> genericError(errorMessage)
                }
            }
            else -> genericError()
        }
    }

    //Making Request

    private fun getDeviceJson(): Map<String, Any?> =
            mapOf("deviceId" to JavelinManager.instance.deviceId,
            "name" to JavelinManager.instance.deviceName,
            "model" to JavelinManager.instance.deviceModel,
            "platform" to JavelinManager.Platform.string.toLowerCase())

    /**
     * Base query params are sent with every request made through makeRequest, sync and logout;
     * makeRequest's putAll lets a caller's param with the same key replace one of these.
     */
    private fun getParams(): Map<String, String> =
        mapOf(
            "platform" to JavelinManager.Platform.string.toLowerCase(),
            "version" to JavelinManager.instance.appVersion,
            "buildType" to JavelinManager.instance.buildType,
        )

    /**
     * Joins every returned cookie into one header value, for example ["a=1", "b=2"] becomes
     * "a=1;b=2". An empty list gives an error paired with "", so callers must check the error
     * before using the string.
     */
    private fun getCookieString(cookies: List<String>): Pair<Error?, String> {
        if(cookies.isEmpty()) {
            log.e("No tokens returned when logging in")
            return Pair(genericError(), "")
        }
        log.i("Number of cookies: ${cookies.size}")
        val cookieString = cookies.joinToString(";")
        return Pair(null, cookieString)
    }

    /**
     * The stored token doubles as the login flag; a null result means no session, and isLoggedIn
     * also treats an empty string as none.
     */
    fun getCookieString(): String? = JavelinManager.instance.simpleBroadcast("Token", "READ", null)

    /**
     * A missing account while a token exists is inconsistent state, so the app is locked with
     * ERROR. Callers still receive null and return early.
     */
    private fun getAccount(): Account? {
        val account = JavelinManager.dm.querySingle(Account::class, QueryBuilder("Account"))
        if (account == null && isLoggedIn()) {
            //If the account is null but you are still logged in, an error must have occurred, lock the app
            log.e("Account was null")
            JavelinManager.instance.simpleBroadcast("Lock", "UPDATE", "ERROR")
            JavelinManager.instance.clientBroadcast("LOCK")
        }
        return account
    }

    private fun makeRequest(
        requestType: RequestType,
        endpoint: String,
        cookies: String?,
        params: Map<String, String>?,
        body: String?,
        callback: RequestCallback?,
        success: (Int, String, List<String>) -> Unit
    ) {
        // A fresh mutable copy is made for every request, so caller params never change the base
        // map and are added after it.
        val allParams = getParams().toMutableMap()
        params?.let { allParams.putAll(it) }
        syncInterface.makeRequest(requestType, endpoint, cookies, allParams, body,
                object: ResponseCallback(callback) {
                    // Only the transport-success path is overridden, and the success lambda runs
                    // only when parseResponse reports no error; otherwise the caller's callback
                    // gets the mapped error.
                    override fun onSuccess(statusCode: Int, body: String, cookies: List<String>) {
                        val error = parseResponse(endpoint, statusCode, body)
                        if(error != null) callback?.onError(error)
                        else success(statusCode, body, cookies)
                    }
                })
    }

    //Account Methods

    private fun saveAccount(body: String, action: String, shouldUpdate: Boolean){
        // The account is read from the "account" key. If that fails, the log call's Unit result is
        // returned and nothing is stored or broadcast.
        val receivedAccount =
            Json.from(body, Account::class, "account") as Account? ?: return log.e("Error getting account from body")
        val oldAccount =
                JavelinManager.dm.querySingle(Account::class, QueryBuilder("Account"))
        // A different accountId means another user has logged in on this device, so the previous
        // user's records and transactions are removed before the new account is stored.
        if(oldAccount != null && oldAccount.accountId != receivedAccount.accountId) {
            //Delete the old account and records of a different user
            clearRecordsAndTransactions(true)
            JavelinManager.instance.broadcast("DELETE", oldAccount)
        }

        // The action is CREATE from login and UPDATE from updateAccount. The UI is notified only
        // when asked to, which updateAccount decides from the server's shouldUpdate flag.
        JavelinManager.instance.broadcast(action, receivedAccount)
        if(shouldUpdate) JavelinManager.instance.broadcast("UI_UPDATE", "Account")
    }

    private fun saveLoginInfo(password: String?, body: String, cookies: List<String>, callback: RequestCallback){
        // The password is stored before the cookies are checked, so on an empty cookie list it
        // stays stored while no token is saved and isLoggedIn stays false.
        JavelinManager.instance.simpleBroadcast("Password", "CREATE", password)

        val (error, cookieString) = getCookieString(cookies)
        if(error != null){
            callback.onError(error)
            return
        }

        // The token must be stored before the re-send below, because onBroadcastReceived ignores
        // everything until isLoggedIn finds a token.
        JavelinManager.instance.simpleBroadcast("Token", "CREATE", cookieString)
        saveAccount(body, "CREATE", false)

        //Resend the records that couldn't be sent while not logged in
        JavelinManager.dm.queryList(Record::class, QueryBuilder("Record"))
            .filter { (it.lastSyncTimestamp == null) }
            .forEach { onBroadcastReceived("CREATE", it, listOf()) }
        // refreshRecords runs after the unsynced records have been queued, so the server lookup
        // sees the new account's id.
        refreshRecords()

        // Success is reported as soon as the record refresh has been started; its network result
        // is not waited for.
        callback.onSuccess()
    }

    fun login(email: String?, password: String?, callback: RequestCallback) {
        // The password is checked first and the email only if the password passes, so just the
        // first failure is reported.
        val validateError = AccountValidation.validatePassword(password) ?: Validation.validateEmail(email)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("email" to email,
                "password" to password!!,
                "device" to getDeviceJson()))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        // Any existing lock is removed on every successful login response, before either branch
        // runs.
        makeRequest(RequestType.POST, "login", null, null, body, callback) { statusCode, body, cookies ->
            JavelinManager.instance.simpleBroadcast("Lock", "DELETE", null)

            when(statusCode){
                // 200 completes the login directly. 202 hands the joined cookie string back in a
                // Success, which matches the cookieString parameter that verifyMFA expects for the
                // second step.
                200 -> saveLoginInfo(password, body, cookies, callback)
                202 -> {
                    val (error, cookieString) = getCookieString(cookies)
                    if(error != null) {
                        callback.onError(error)
                        return@makeRequest
                    }
                    callback.onSuccess(Success.success(cookieString))
                }
            }
        }
    }

    /**
     * A second login step that posts the code with the cookie string from a 202 login response; on
     * success it follows the same saveLoginInfo path as a direct login.
     */
    fun verifyMFA(cookieString: String, password: String, code: String?, callback: RequestCallback) {
        val validateError = validateMFACode(code)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("code" to code))
        if(body == null) {
            callback.onError(genericError())
            return
        }
        makeRequest(RequestType.POST, "login-mfa", cookieString, null, body, callback) { _, body, cookies ->
            saveLoginInfo(password, body, cookies, callback)
        }
    }

    fun forgotPassword(email: String?, callback: RequestCallback) {
        val validateError = Validation.validateEmail(email)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("email" to email))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        // ForgotPasswordCallback is passed as the success lambda, so it runs only when
        // parseResponse accepts the status.
        makeRequest(RequestType.POST, "forgot-password", null, null, body, callback, ForgotPasswordCallback(callback))
    }

    /**
     * A bad email or a blank code both report the general error rather than a specific one; only
     * the new-password check returns its own error.
     */
    fun resetPassword(email: String?, code: String?, newPassword: String?, confirmNewPassword: String?, callback: RequestCallback) {
        //Invalid Email
        if(Validation.validateEmail(email) != null) {
            callback.onError(Error.id(Id.error_general))
            return
        }

        //Invalid Code
        if(code.isNullOrBlank()) {
            callback.onError(Error.id(Id.error_general))
            return
        }

        //Invalid Password
        val validateError = AccountValidation.validateNewPassword(newPassword, confirmNewPassword)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("email" to email,
                "code" to code,
                "newPassword" to newPassword))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        // Uses PUT on the same endpoint that forgotPassword POSTs to, so the HTTP method tells the
        // two steps apart.
        makeRequest(RequestType.PUT, "forgot-password", null,null, body, callback, ResetPasswordCallback(callback))
    }

    fun checkEmailAvailability(email: String?, callback: RequestCallback) {

        val validateError = Validation.validateEmail(email)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("email" to email))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        makeRequest(RequestType.POST, "check-email-availability", null, null, body, callback, CheckEmailAvailabilityCallback(callback))

    }

    /**
     * The postal code is uppercased before validation, so for example "m5v" is validated and sent
     * as "M5V".
     */
    fun signUp(name: String?, email: String?, password: String?, consentDate: JZonedDateTime?, postalCode: String?, city: City?, country: Country?, callback: RequestCallback) {
        //Validation
        var correctedPostalCode = postalCode?.toUpperCase()

        // Location is validated before account info. The password is passed as both password and
        // confirmation, since sign-up takes no separate confirmation.
        val validationError = AccountValidation.validateLocation(correctedPostalCode, city, country)
            ?: AccountValidation.validateAccountInfo(name, email, password, password)

        if(validationError != null) {
            callback.onError(validationError)
            return
        }

        // A consent date is required because the body always includes an Account/Sync consent
        // built from it.
        if(consentDate == null) {
            callback.onError(Error.id(Id.error_sync_consent))
            return

        }

        // Only one location is sent: country beats city and postal code, and city beats postal
        // code. For example, a country plus postal code sends just the country code, while a city
        // without a country sends just the city id.
        var correctedCity: City? = city
        if(country != null){
            correctedCity = null
            correctedPostalCode = null
        }
        else if(correctedCity != null) correctedPostalCode = null

        // Push starts disabled, and the consent is created with a null first argument and the
        // constant 2 as its last.
        val bodyMap = mutableMapOf<String, Any?>(
                "email" to email,
                "name" to name,
                "password" to password,
                "consents" to listOf(Consent(null, "Account", "Sync", consentDate, 2)),
                "language" to Language.get(),
                "postalCode" to correctedPostalCode,
                "language" to JavelinManager.instance.language,
                "device" to getDeviceJson(),
                "isPushEnabled" to false
        )
        // The city and country keys are added only when set, so an absent value is left out of the
        // body rather than sent.
        if(correctedCity != null) bodyMap["city"] = correctedCity.cityId
        if(country != null) bodyMap["country"] = country.code
        val body = Json.to(bodyMap)
        if(body == null) {
            callback.onError(genericError())
            return
        }

        makeRequest(RequestType.POST, "signup", null,null ,body, callback, SignUpCallback(callback))
    }

    /**
     * The confirmation params are sent as query params merged over the base params; a null or
     * empty map fails without a request.
     */
    fun confirmAccount(params: Map<String, String>?, callback: RequestCallback) {
        if(params == null || params.isEmpty()) {
            callback.onError(Error.id(Id.error_general))
            return
        }

        makeRequest(RequestType.GET, "confirm", null, params, null, callback, ConfirmAccountCallback(callback))
    }

    fun unlockAccount(requestId: String?, callback: RequestCallback) {
        if(requestId == null || requestId.isEmpty()) {
            callback.onError(Error.id(Id.error_general))
            return
        }
        // The unlock request id is sent as a query param on a GET with no body.
        val params = mutableMapOf("requestId" to requestId)
        makeRequest(RequestType.GET, "unlock-account", null, params, null, callback, UnlockAccountCallback(callback))
    }

    private fun resendEmail(isVerify: Boolean, email: String?, callback: RequestCallback) {
        val validateError = Validation.validateEmail(email)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("email" to email))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        // The flag picks the endpoint and is also handed to the callback, so the two kinds of
        // resend can be handled differently in one callback type.
        val endpoint = if(isVerify) "resend-verify-email" else "resend-unlock-account-email"
        makeRequest(RequestType.POST, endpoint, null, null, body, callback, ResendEmailCallback(callback, isVerify))

    }

    fun resendVerificationEmail(email: String?, callback: RequestCallback) {
        resendEmail(true, email, callback)
    }
    fun resendUnlockEmail(email: String?, callback: RequestCallback) {
        resendEmail(false, email, callback)
    }

    // Logged In

    fun isEnabled() = syncInterface.isEnabled

    /**
     * Being logged in needs sync to be enabled and a non-empty stored token; a disabled interface
     * reports logged out even if a token remains.
     */
    fun isLoggedIn(): Boolean {
        if(!isEnabled()) return false
        val cookies = getCookieString()
        return cookies != null && cookies.isNotEmpty()
    }

    /**
     * Unlocks without a network call by comparing against the stored password. Null means the
     * password matches, an error means the format is invalid or the password differs.
     */
    fun unlock(password: String?): Error? {
        val validateError = AccountValidation.validatePassword(password)
        if(validateError != null) return validateError
        else if(password != JavelinManager.instance.simpleBroadcast("Password", "READ", null))
            return Error.id(Id.error_old_password)
        return null
    }

    /**
     * The token is deleted before getAccount runs, so isLoggedIn is already false and a missing
     * account cannot set a new ERROR lock during the clear.
     */
    fun clearLocal(delete: Boolean) {
        JavelinManager.instance.simpleBroadcast("Password","DELETE", null)
        JavelinManager.instance.simpleBroadcast("Token","DELETE", null)
        JavelinManager.instance.simpleBroadcast("Lock", "DELETE", null)
        clearRecordsAndTransactions(delete)
        JavelinManager.instance.clientBroadcast("DELETE", getAccount())
    }

    /**
     * Records are handled first with the delete flag passed through, then every stored transaction
     * is removed whatever its record.
     */
    private fun clearRecordsAndTransactions(delete: Boolean) {
        JavelinManager.dm.operateList(Record::class, QueryBuilder("Record"), ClearRecordsAndTransactionsAction(delete))
        JavelinManager.dm.deleteList(Transaction::class, QueryBuilder("SyncTransaction"))
    }

    /**
     * Calls syncInterface directly, so parseResponse is skipped and a 403 here does not set a
     * lock. Local data is cleared and success is reported whether the server answers 200, another
     * status, or the call fails.
     */
    fun logout(callback: RequestCallback) {
        syncInterface.makeRequest(RequestType.GET, "logout", getCookieString(), getParams(), null,
            object: ResponseCallback(null) {
                override fun onSuccess(statusCode: Int, body: String, cookies: List<String>) {
                    finalizeLogout(statusCode)
                }

                override fun onFailure(stringId: String) {
                    finalizeLogout()
                }

                private fun finalizeLogout(statusCode: Int? = null) {
                    // On a transport failure statusCode is null, which is not 200, so the log
                    // shows "null".
                    if (statusCode != 200) log.e("Code received during logout: $statusCode")
                    clearLocal(true)
                    callback.onSuccess()
                }
            }
        )
    }

    /**
     * A null message is still serialised under "message", so only a JSON conversion failure stops
     * the request.
     */
    fun deleteAccount(message: String?, callback: RequestCallback) {
        val body = Json.to(mapOf("message" to message))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        makeRequest(RequestType.POST, "delete/request", getCookieString(), null, body, callback, DeleteAccountCallback(callback))

    }

    //Update Account

    private fun updateAccount(transaction: Transaction?, callback: RequestCallback?) {
        // Returns silently when locked or when no account is stored, so the callback is never
        // invoked in those cases.
        if(isLocked()) return
        val account = getAccount() ?: return
        // At most one transaction is sent; refreshAccount passes none, which sends an empty list
        // along with the account's last sync timestamp.
        val body = Json.to(mapOf("appVersion" to JavelinManager.instance.appVersion,
                        "accountId" to account.accountId,
                        "transactions" to mutableListOf<Transaction>().also { list -> transaction?.let { list.add(it) } },
                        "lastSyncTimestamp" to account.lastSyncTimestamp.string
        ))
        if(body == null) {
            callback?.onError(genericError())
            return
        }
        // A missing account in the response is only logged, and the callback still gets onSuccess.
        // saveAccount parses the same body again before storing it.
        makeRequest(RequestType.POST, "settings/update-account", getCookieString(),null, body, callback) { _, body, _ ->
            val receivedAccount = Json.from(body, Account::class, "account") as Account?
            if(receivedAccount == null) log.e("Received account from server was null")
            else {
                // When the server omits shouldUpdate, it defaults to false, and no UI_UPDATE
                // broadcast follows the save.
                val shouldUpdate = Json.from(body, Boolean::class, "shouldUpdate") ?: false
                saveAccount(body, "UPDATE", shouldUpdate)
            }
            callback?.onSuccess()
        }
    }

    /**
     * Fetches the server account with no change and no callback; socket "sync_account" messages
     * use this.
     */
    fun refreshAccount() {
        updateAccount(null, null)
    }

    fun updateName(name: String?, callback: RequestCallback) {
        val validateError = AccountValidation.validateName(name)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }
        // With no stored account the method returns without calling the callback, the same as
        // updateAccount's own guard.
        val account = getAccount() ?: return
        if(account.name == name) {
            callback.onError(Error.id(Id.error_name_same))
            return
        }
        // The field numbers used in this class are 0 for name, 1 for MFA, 2 for push and 4 for
        // consent; every value travels as a string.
        val transaction = Transaction(field = 0, newValue = name!!)
        updateAccount(transaction, callback)
    }

    fun updateConsent(consent: Consent, callback: RequestCallback) {
        val newValue = Json.to(consent)
        // If the consent cannot be serialised, nothing is sent and the callback is never called.
        if(newValue != null) updateAccount(Transaction(field = 4, newValue = newValue), callback)
    }

    fun updatePush(isPushEnabled: Boolean, callback: RequestCallback) {
        val account = getAccount() ?: return
        if(account.isPushEnabled == isPushEnabled) {
            callback.onError(Error.id(Id.error_push_same))
            return
        }
        // The boolean travels as the string "true" or "false", like the MFA setting below.
        val transaction = Transaction(field = 2, newValue = isPushEnabled.toString())
        updateAccount(transaction, callback)
    }

    fun updateMfaEnabled(isMfaEnabled: Boolean, callback: RequestCallback) {
        val account = getAccount() ?: return
        if(account.isMFAEnabled == isMfaEnabled) {
            callback.onError(Error.id(Id.error_mfa_same))
            return
        }
        // Unchanged values are rejected locally before any request, using the stored account's
        // current flag.
        val transaction = Transaction(field = 1, newValue = isMfaEnabled.toString())
        updateAccount(transaction, callback)
    }

    fun changeEmail(newEmail: String?, callback: RequestCallback) {
        // When locked, the method returns without calling the callback; isLocked has already told
        // the client to show the lock.
        if(isLocked()) return
        val validateError = Validation.validateEmail(newEmail)

        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        val body = Json.to(mapOf("newEmail" to newEmail))
        if(body == null) {
            callback.onError(genericError())
            return
        }
        makeRequest(RequestType.POST, "settings/change-email", getCookieString(), null, body, callback, ChangeEmailCallback(callback))
    }

    fun changePassword(currentPassword: String?, newPassword: String?, confirmNewPassword: String?, callback: RequestCallback) {
        if(isLocked()) return
        val correctedPassword = currentPassword?.trim()
        val correctedNewPassword = newPassword?.trim()
        val correctedConfirmNewPassword = confirmNewPassword?.trim()

        //Validation
        if(JavelinManager.instance.platform != 2 && correctedPassword != JavelinManager.instance.simpleBroadcast("Password", "READ", null)) {
            callback.onError(Error.id(Id.error_old_password))
            return
        }

        val validateError = AccountValidation.validateNewPassword(correctedNewPassword, correctedConfirmNewPassword)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }

        // The comparison is made after trimming, so " abc" and "abc" count as the same password.
        if(correctedPassword == correctedNewPassword) {
            callback.onError(Error.id(Id.error_passwords_same))
            return
        }

        val body = Json.to(mapOf("newPassword" to correctedNewPassword,
                        "oldPassword" to correctedPassword))
        if(body == null) {
            callback.onError(genericError())
            return
        }

        //Keep the stored password in line with the new one
        makeRequest(RequestType.POST, "settings/change-password", getCookieString(), null, body, callback, ChangePasswordCallback(callback, correctedNewPassword!!))
    }

    /**
     * A null phone removes the number. After the change the account is refreshed with the same
     * callback, so the caller hears back only once the refresh finishes.
     */
    private fun updatePhone(newPhone: String?, callback: RequestCallback) {
        if(isLocked()) return
        val body = Json.to(mapOf("newPhone" to newPhone))
        if(body == null) {
            callback.onError(genericError())
            return
        }
        makeRequest(RequestType.POST, "settings/change-phone", getCookieString(), null, body, callback) { _, _, _ ->
            updateAccount(null, callback)
        }
    }

    /**
     * The phone is trimmed before validation, and the trimmed value is the one sent.
     */
    fun changePhone(phone: String?, callback: RequestCallback) {
        val correctedPhone = phone?.trim()
        //Validation
        val validateError = AccountValidation.validatePhone(correctedPhone)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }
        updatePhone(correctedPhone, callback)
    }

    /**
     * With MFA on, it is turned off first and the phone is removed only after that succeeds; an
     * error from that step goes straight to the caller.
     */
    fun deletePhone(callback: RequestCallback) {
        val account = getAccount() ?: return
        if(account.isMFAEnabled){
            updateMfaEnabled(false, object: RequestCallback{
                override fun onSuccess(message: Success?) {
                    updatePhone(null, callback)
                }
                override fun onError(error: Error) { callback.onError(error) }
            })
        }
        else updatePhone(null, callback)
    }

    fun verifyPhone(code: String?, callback: RequestCallback) {
        if(isLocked()) return
        // The code is trimmed here as well as inside validateMFACode, so the value sent matches
        // the one validated.
        val correctedCode = code?.trim()
        //Validate
        val validateError = validateMFACode(correctedCode)
        if(validateError != null) {
            callback.onError(validateError)
            return
        }
        val body = Json.to(mapOf("code" to correctedCode))
        if(body == null) {
            callback.onError(genericError())
            return
        }
        makeRequest(RequestType.POST, "settings/verify-phone", getCookieString(), null, body, callback) { _, _, _ ->
            updateAccount(null, callback)
        }
    }

    /**
     * This request sends no body and no extra params, only the token cookie and the base params.
     */
    fun resendPhoneCode(callback: RequestCallback) {
        if(isLocked()) return
        makeRequest(RequestType.GET, "settings/resend-verify-phone", getCookieString(), null, null, callback, ResendPhoneCodeCallback(callback))
    }

    //Record Methods

    fun convertToBasicUser() {
        // The logout request is only issued here; clearLocal runs immediately without waiting, and
        // the response status is just logged. The cookie string is read as an argument before
        // clearLocal deletes it.
        makeRequest(RequestType.GET, "logout", getCookieString(), null, null, null) { statusCode, _, _ ->
            if(statusCode != 200) log.e("Code received when logging out: $statusCode")
        }
        clearLocal(false)
    }

    /**
     * Only records that have synced before are reported, each with its last sync timestamp;
     * records without a timestamp are left out.
     */
    fun refreshRecords() {
        if(isLocked()) return
        val body = mutableMapOf<String, Any>()

        val currentId = getAccount()?.accountId
        if(currentId != null) body["accountId"] = currentId

        val recordIds = mutableListOf<Any>()
        JavelinManager.dm.queryList(Record::class, QueryBuilder("Record")).forEach { record ->
            record.lastSyncTimestamp?.let { recordIds.add(mapOf("recordId" to record.recordId,
                                            "lastSyncTimestamp" to it.string)) }
        }
        body["recordIds"] = recordIds

        val bodyJson = Json.to(body)
        if(bodyJson != null) {
            // The response body is read as a plain list of record id strings, and the mutable copy
            // is shared with both passes below.
            makeRequest(RequestType.POST, "record-ids", getCookieString(), null, bodyJson, null) { _, body, _ ->
                val recordIdList = Json.listFrom(body, String::class).toMutableList()
                JavelinManager.dm.operateList(Record::class, QueryBuilder("Record")) { record ->
                    //Synced records the server no longer lists are removed locally
                    if(record.lastSyncTimestamp != null && !recordIdList.contains(record.recordId)) record.delete(true)
                }
                //Records with transactions still to send are synced too
                JavelinManager.dm.operateList(Record::class, QueryBuilder("Record"), RefreshRecordsAction(recordIdList))
                // Every id left in the list after RefreshRecordsAction is synced as a server
                // request, so it proceeds even if the record has no pending transactions.
                recordIdList.forEach { initiateSync(it) }
            }
        }
    }

    //Sync Methods

    fun initiateSync(recordId: String, isServerRequest: Boolean = true) {
        // The lock is checked before handing off; when and how the sync actually runs is left to
        // syncInterface.
        if(isLocked()) return
        syncInterface.initiateSync(recordId, isServerRequest)
    }

    fun sync(recordId: String, isServerRequest: Boolean, callback: RequestCallback) {
        if(isLocked()) return
        // At most three pending transactions are sent per call; parseSyncResponse starts another
        // sync while more remain for the record.
        var transactions = JavelinManager.dm.queryList(Transaction::class, QueryBuilder("SyncTransaction")
                .where("recordId", recordId))
                .take(3)
        // With nothing pending, a locally started sync stops here, but a server-requested one
        // continues so the server can return the record.
        if(transactions.isEmpty() && !isServerRequest) {
            log.i("Record $recordId has nothing to sync, stopping")
            return
        }

        val record = JavelinManager.dm.querySingle(Record::class,
                QueryBuilder("Record").where("recordId", recordId))
        val cookies = getCookieString()
        if(cookies == null) {
            log.e("No cookies to sync with")
            return
        }
        val account = getAccount()
        if(account == null) {
            log.e("Account was null")
            return
        }

        val body = mutableMapOf<String, Any?>()
        body["accountId"] = account.accountId
        body["appVersion"] = JavelinManager.instance.appVersion
        body["recordId"] = recordId
        // For a record that has synced before, any transaction with action 0, objectType 0 and the
        // record's own id is left out of the body. Because this filter runs after take(3), fewer
        // than three transactions may be sent.
        if(record?.lastSyncTimestamp?.string != null) {
            body["lastSyncTimestamp"] = record.lastSyncTimestamp!!.string
            transactions = transactions.filter { !(it.action == 0 && it.objectType == 0 && it.objectId == recordId) }
        }

        body["transactions"] = transactions

        val bodyJson = Json.to(body)
        if(bodyJson == null) {
            log.e("Body is null")
            return
        }

        // Calls syncInterface directly, so status handling goes through parseSyncResponse rather
        // than parseResponse.
        syncInterface.makeRequest(RequestType.POST, "sync", cookies, getParams(), bodyJson,
                object: ResponseCallback(callback) {
                    override fun onSuccess(statusCode: Int, body: String, cookies: List<String>) {
                        parseSyncResponse(recordId, isServerRequest, callback, statusCode, body)
                    }
        })
    }

    private fun parseSyncResponse(recordId: String, isServerRequest: Boolean, callback: RequestCallback, statusCode: Int, body: String) {
        log.i("Call: sync, Response: $statusCode")
        when(statusCode){
            200 -> {
                try {
                    // Acknowledged ids are looked up locally; mapNotNull skips ids with no stored
                    // transaction, and each transaction found is deleted.
                    val transactions = Json.listFrom(body, String::class, "transactions")
                            .mapNotNull { JavelinManager.dm.querySingle(Transaction::class, QueryBuilder("SyncTransaction").where("transactionId", it)) }
                    for(transaction in transactions) JavelinManager.instance.broadcast("DELETE", transaction)
                    var shouldUpdate = Json.from(body, Boolean::class, "shouldUpdate") ?: false

                    // Rejected transactions are also deleted, and shouldUpdate is forced to true
                    // so the record is applied with an update flag.
                    val rejectedTransactions = Json.listFrom(body, String::class, "rejectedTransactions")
                    if(rejectedTransactions.isNotEmpty()) {
                        log.e("Received rejected transactions")
                        val rejected = rejectedTransactions.mapNotNull { JavelinManager.dm.querySingle(Transaction::class, QueryBuilder("SyncTransaction").where("transactionId", it)) }
                        for(transaction in rejected) JavelinManager.instance.broadcast("DELETE", transaction)
                        shouldUpdate = true
                    }

                    if(JavelinManager.dm.exists(Transaction::class, QueryBuilder("SyncTransaction").where("recordId", recordId))){
                        //Transactions were added during the sync call, sync again before updating the last sync timestamp or the record
                        initiateSync(recordId, isServerRequest)
                        // Returning here skips the callback at the end, so the caller is told of
                        // success exactly once on this path.
                        callback.onSuccess()
                        return
                    }

                    // The sync date is saved before the server's record is applied, and only once
                    // no transactions remain for the record.
                    syncInterface.saveLastSyncDate(recordId)
                    val record = Json.from(body, Record::class, "record") as Record?
                    if(record == null) log.e("Received record from server was null")
                    else JavelinManager.dm.updateRecord(record, shouldUpdate)

                } catch(e : Exception) { log.e("Error parsing response", e) }
            }
            // For 213, the record is deleted locally, the data manager is told, every pending
            // transaction for it is dropped, and the client rebuilds pages for that record id.
            213 -> {
                val record = JavelinManager.dm.querySingle(Record::class, QueryBuilder("Record").where("recordId", recordId))
                if (record != null) {
                    record.delete(true)
                    JavelinManager.dm.onBroadcastReceived("DELETE", record, listOf())
                }
                JavelinManager.dm.deleteList(Transaction::class, QueryBuilder("SyncTransaction").where("recordId", recordId))
                JavelinManager.instance.clientBroadcast("REGENERATE_PAGES", recordId)
            }
            // Matches parseResponse's 403 handling by storing an INVALID_TOKEN lock and notifying
            // the client, and it also logs the status.
            403 -> {
                JavelinManager.instance.simpleBroadcast("Lock", "UPDATE", "INVALID_TOKEN")
                JavelinManager.instance.clientBroadcast("LOCK")
                log.e("Sync Error: $statusCode")
            }
            503 -> log.i("Server is in maintenance")
            400 -> {
                //Drop the record's pending transactions and sync again, if there were any to drop
                log.e("400 from the server")
                // The flag keeps the record from looping: a re-sync happens only if something was
                // dropped. For example, two dropped transactions lead to one more sync, which a
                // local request ends early when nothing is pending.
                var dropped = false
                JavelinManager.dm.operateList(Transaction::class, QueryBuilder("SyncTransaction").where("recordId", recordId)) { transaction ->
                    JavelinManager.instance.broadcast("DELETE", transaction)
                    dropped = true
                }
                if (dropped) initiateSync(recordId, isServerRequest)
            }
            else -> log.e("Sync Error: $statusCode")
        }
        // Reached for every status except the early return above; exceptions while parsing a 200
        // are caught, so the callback is still told of success.
        callback.onSuccess()
    }

    /**
     * "sync_account" refreshes the account, and "sync_record" starts a server sync for the
     * recordId in the JSON message. Other broadcast names are ignored, and any exception is logged
     * rather than thrown.
     */
    fun handleSocketBroadcast(broadcast: String, message: String?) {
        if(isLocked()) return
        try {
            when(broadcast) {
                "sync_account" -> refreshAccount()
                "sync_record" -> {
                    if(message == null) {
                        log.e("Received message was null")
                        return
                    }
                    val recordId = Json.from(message, String::class, "recordId")
                    if (recordId == null) log.e("Record Id received from socket was null")
                    else initiateSync(recordId)
                }
            }
        }
        catch (e: Exception){
            log.e(Throwable("Error handling socket message", e))
        }
    }

    //Validation

    private fun validateMFACode(code: String?): Error? {
        // A null code becomes empty. The code must be exactly 6 characters and parse as an Int, so
        // "123456" passes while "12345" and "12a456" fail with the same error.
        val trimmedCode = code?.trim() ?: ""
        //Code
        if(trimmedCode.isEmpty()) return Error.id(Id.error_code_requirements)
        if(trimmedCode.length != 6) return Error.id(Id.error_code_requirements)
        return try {
            trimmedCode.toInt()
            null
        } catch (e: Exception) {
            Error.id(Id.error_code_requirements)
        }
    }
}
