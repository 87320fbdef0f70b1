package ca.dorrozo.javelin.sync

import android.app.Application
import android.preference.PreferenceManager
import android.provider.Settings
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success
import ca.dorrozo.javelin.sync.model.RequestCallback
import ca.dorrozo.javelin.sync.util.SyncManager
import ca.dorrozo.stubs.sync.SyncServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue

/**
 * Points this install at the sync stand-in the way a QA build is set up: the "server" property names QA,
 * the sync_host/sync_port prefs name the stand-in, sync_http off means http. The device gets its id.
 */
fun useSyncServer(app: Application, server: SyncServer, deviceId: String) {
    System.setProperty("server", "2")
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sync_host", server.host)
        .putInt("sync_port", server.port).putBoolean("sync_http", false).commit()
}

/** How a SyncManager call ended: the Success or the Error its callback got */
class Answer : RequestCallback {
    private val done = CountDownLatch(1)
    var success: Success? = null
    var error: Error? = null

    override fun onSuccess(message: Success?) {
        success = message
        done.countDown()
    }

    override fun onError(error: Error) {
        this.error = error
        done.countDown()
    }

    fun await() = apply { assertTrue("no answer", done.await(20, TimeUnit.SECONDS)) }
}

/** Calls a SyncManager method and waits for its answer */
fun answer(call: (RequestCallback) -> Unit) = Answer().also(call).await()

/** Signs [email] up, confirms it with the mailed link and logs in */
fun SyncManager.signUpAndLogIn(server: SyncServer, email: String, password: String) {
    assertNull(answer { signUp("Ann", email, password, JZDateTime.now(), "K1A", null, null, it) }.error)
    assertNull(answer { confirmAccount(server.lastMail(email, SyncServer.Kind.CONFIRM)!!.params, it) }.error)
    assertNull(answer { login(email, password, it) }.error)
}
