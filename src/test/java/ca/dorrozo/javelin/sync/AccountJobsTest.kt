/*
 * Drives the account calls of SyncManager end to end against a local SyncServer. Each call goes
 * through answer(), which blocks until the callback fires and returns the Success or Error it got.
 * Codes and links that the server mails or texts are read back with lastMail, so each read has to
 * follow the call that sends them. Expected messages are compared with the app's string resources
 * rather than literal text. stopServer undoes the server property and stops the server after each
 * test.
 */
package ca.dorrozo.javelin.sync

import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.sync.util.SyncManager
import ca.dorrozo.stubs.sync.SyncServer
import ca.dorrozo.stubs.sync.SyncServer.Kind
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 9 and 10: the account calls of SyncManager against the sync stand-in */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run in order, so the server is started and useSyncServer has written
     * its host and port before any test body first touches sync.
     */
    private val server = SyncServer().start().also { useSyncServer(app, it, "device-a") }
    /**
     * Koin's inject is lazy, so the SyncManager is only looked up on first use inside a test,
     * after the configuration above is in place.
     */
    private val sync: SyncManager by inject()
    private val email = "ann@example.com"

    @After
    fun stopServer() {
        // Removes the property that useSyncServer set, so it does not carry over into other test
        // classes.
        System.clearProperty("server")
        server.shutdown()
    }

    private fun text(id: Int) = app.getString(id)

    /** A six-digit code other than [code] */
    private fun other(code: String) = if (code == "000000") "111111" else "000000"

    @Test
    fun signInLockUnlockAndResetPassword() {
        // Leaves the account confirmed and logged in; the logout that follows starts the lockout
        // sequence from a logged-out state.
        sync.signUpAndLogIn(server, email, "Secret123")
        assertNull(answer { sync.logout(it) }.error)
        assertFalse(sync.isLoggedIn())

        // Wrong passwords until the server locks the account; the mailed link unlocks it
        repeat(4) { assertEquals(text(R.string.error_password), answer { sync.login(email, "Wrong1234", it) }.error?.message) }
        // The fifth wrong password is the first one answered with the locked message instead of
        // the password error.
        assertEquals(text(R.string.error_locked), answer { sync.login(email, "Wrong1234", it) }.error?.message)
        // Once the account is locked, even the right password is refused, so the unlock must come
        // before any successful login.
        assertEquals(text(R.string.error_locked), answer { sync.login(email, "Secret123", it) }.error?.message)
        assertEquals(text(R.string.success_unlock_email), answer { sync.resendUnlockEmail(email, it) }.success?.message)
        // The unlock request id arrives only as a parameter of the mailed link; the !! fails the
        // test if no unlock mail was recorded.
        val unlock = server.lastMail(email, Kind.UNLOCK)!!.params["requestId"]
        assertEquals(text(R.string.success_unlock), answer { sync.unlockAccount(unlock, it) }.success?.message)

        // Forgot and reset password with the mailed code
        val forgot = answer { sync.forgotPassword(email, it) }.success!!
        // The Success carries a title id as a plain string next to its message, and both are
        // checked as one pair.
        assertEquals("thank_you" to text(R.string.success_reset_password), forgot.titleId to forgot.message)
        // A code the server never issued is refused before the real mailed code is fetched.
        assertEquals(text(R.string.error_code_invalid),
            answer { sync.resetPassword(email, "abcdef", "Better456", "Better456", it) }.error?.message)
        val code = server.lastMail(email, Kind.RESET)!!.code
        assertEquals(text(R.string.password_reset_success),
            answer { sync.resetPassword(email, code, "Better456", "Better456", it) }.success?.message)
        // After the reset, the old password gets the plain password error and not a lock.
        assertEquals(text(R.string.error_password), answer { sync.login(email, "Secret123", it) }.error?.message)

        assertNull(answer { sync.login(email, "Better456", it) }.error)
        assertTrue(sync.isLoggedIn())
        // Login keeps the password in Hawk under "Password", and the logout below removes it
        // again.
        assertEquals("Better456", Hawk.get<String>("Password"))
        // unlock checks a password locally: the old one gives the old-password error and the
        // current one gives null. Both calls run before the pair is compared.
        assertEquals(text(R.string.error_old_password) to null, sync.unlock("Secret123")?.message to sync.unlock("Better456"))
        assertEquals(email, DBAccount.get()?.email)

        // Logout clears the session, the stored password and the DBAccount row together.
        assertNull(answer { sync.logout(it) }.error)
        assertFalse(sync.isLoggedIn())
        assertNull(Hawk.get<String>("Password"))
        assertNull(DBAccount.get())
    }

    @Test
    fun signUpThenChangeSettingsAndDeleteAccount() {
        // Availability is checked both before and after sign-up: free at first, taken once the
        // account exists.
        assertNull(answer { sync.checkEmailAvailability(email, it) }.error)
        assertEquals(text(R.string.success_sign_up),
            answer { sync.signUp("Ann", email, "Secret123", JZDateTime.now(), "k1a", null, null, it) }.success?.message)
        assertEquals(text(R.string.error_sync_email_taken), answer { sync.checkEmailAvailability(email, it) }.error?.message)
        // An unconfirmed account cannot log in; the resent verification mail's link parameters are
        // what confirmAccount needs.
        assertEquals(text(R.string.error_verify_email), answer { sync.login(email, "Secret123", it) }.error?.message)
        assertEquals(text(R.string.success_verify_email), answer { sync.resendVerificationEmail(email, it) }.success?.message)
        val confirm = server.lastMail(email, Kind.CONFIRM)!!.params
        assertEquals(text(R.string.success_verification), answer { sync.confirmAccount(confirm, it) }.success?.message)
        // Confirming a second time with the same parameters is refused.
        assertEquals(text(R.string.error_verification_not_authorized), answer { sync.confirmAccount(confirm, it) }.error?.message)
        assertNull(answer { sync.login(email, "Secret123", it) }.error)

        // Settings: each change reaches the server and comes back in the stored account
        assertNull(answer { sync.updateName("Annie", it) }.error)
        // Setting the same name again is an error, which shows the first update was stored.
        assertEquals(text(R.string.error_name_same), answer { sync.updateName("Annie", it) }.error?.message)
        assertNull(answer { sync.updatePush(true, it) }.error)
        assertNull(answer { sync.updateConsent(Consent(null, "Account", "Sync", JZDateTime.now(), 3), it) }.error)
        // MFA cannot be turned on before the phone is verified; the same call succeeds once
        // verifyPhone has passed.
        assertEquals(text(R.string.error_phone), answer { sync.updateMfaEnabled(true, it) }.error?.message)
        assertNull(answer { sync.changePhone("613 555 0100", it) }.error)
        assertEquals(text(R.string.success_code_new), answer { sync.resendPhoneCode(it) }.success?.message)
        // Texts to a phone are read through the same lastMail call, keyed by the phone number
        // instead of an email.
        val phoneCode = server.lastMail("613 555 0100", Kind.PHONE)!!.code
        // other() always returns a code different from the issued one, so this failure can never
        // come from a chance match.
        assertEquals(text(R.string.error_code_invalid), answer { sync.verifyPhone(other(phoneCode), it) }.error?.message)
        assertNull(answer { sync.verifyPhone(phoneCode, it) }.error)
        assertNull(answer { sync.updateMfaEnabled(true, it) }.error)
        val account = DBAccount.get()!!
        // The consent version 3 is the one sent in the Consent above, which shows the stored
        // account came back from the server.
        assertEquals(listOf("Annie", "613 555 0100", 3), listOf(account.name, account.phone, account.consentVersion))
        assertTrue(account.isPushEnabled && account.isPhoneVerified && account.isMFAEnabled)
        assertEquals(text(R.string.error_old_password),
            answer { sync.changePassword("Wrong1234", "Better456", "Better456", it) }.error?.message)
        assertEquals(text(R.string.success_change_password),
            answer { sync.changePassword("Secret123", "Better456", "Better456", it) }.success?.message)
        assertNull(answer { sync.logout(it) }.error)

        // Log in with MFA: the first step answers with the session cookie, the texted code finishes it
        val cookie = answer { sync.login(email, "Better456", it) }.success!!.message
        assertFalse(sync.isLoggedIn())
        val mfaCode = server.lastMail("613 555 0100", Kind.MFA)!!.code
        assertEquals(text(R.string.error_code_invalid), answer { sync.verifyMFA(cookie, "Better456", other(mfaCode), it) }.error?.message)
        assertNull(answer { sync.verifyMFA(cookie, "Better456", mfaCode, it) }.error)
        assertTrue(sync.isLoggedIn())

        // A new email ends the session until it is confirmed
        assertEquals(text(R.string.change_email_success), answer { sync.changeEmail("bob@example.com", it) }.success?.message)
        // After an email change the session is locked until the new address is confirmed and MFA
        // login completes.
        assertTrue(sync.isLocked())
        assertNull(answer { sync.confirmAccount(server.lastMail("bob@example.com", Kind.CONFIRM)!!.params, it) }.error)
        // With MFA on, this message is again the cookie for verifyMFA, not a code.
        val code = answer { sync.login("bob@example.com", "Better456", it) }.success!!.message
        assertNull(answer { sync.verifyMFA(code, "Better456", server.lastMail("613 555 0100", Kind.MFA)!!.code, it) }.error)
        assertFalse(sync.isLocked())
        assertEquals("bob@example.com", DBAccount.get()?.email)

        assertEquals(text(R.string.delete_account_success), answer { sync.deleteAccount("Moving", it) }.success?.message)
        // Once a deletion is requested, further account changes fail with the pending-delete
        // error.
        assertEquals(text(R.string.error_pending_delete), answer { sync.updateName("Bob", it) }.error?.message)
    }
}
