/*
 * Checks under Robolectric that the manifest's application class starts and sets up the app. The
 * Koin-injected JavelinManager reports English, and DBFlow knows the UserDB database by that name.
 */
package ca.dorrozo.immunizeapp

import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.javelin.JavelinManager
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest : KoinComponent {

    @Test
    fun androidStartsTheAppFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        // The delegate resolves on first use, from the Koin setup that MainApplication made at
        // startup.
        val javelin: JavelinManager by inject()
        assertEquals("en", javelin.language)
        assertEquals("UserDB", FlowManager.getDatabase(UserDB::class.java).databaseName)
    }
}
