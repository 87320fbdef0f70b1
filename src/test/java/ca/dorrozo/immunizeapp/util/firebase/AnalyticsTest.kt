/*
 * Checks that the FirebaseAnalytics helpers log the expected event names and parameters, read back
 * from Robolectric's log under the FirebaseAnalytics tag. An event passed in, as with
 * FA.Event.LOGIN, is used directly. Calls made inside an FAInterface use its faEvent, here HOME.
 */
package ca.dorrozo.immunizeapp.util.firebase

import ca.dorrozo.immunizeapp.util.FA

import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** A screen logging under its own event name */
    private class HomeScreen : FAInterface {
        override val faEvent = FA.Event.HOME

        fun use(analytics: FirebaseAnalytics) {
            analytics.buttonClick("menu")
            // Parameters are name-value pairs of mixed types; the Int 2 is logged as count=2.
            analytics.event("record" to "r1", "count" to 2)
        }
    }

    @Test
    fun helpersLogEventsWithTheirParameters() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.buttonClick(FA.Event.LOGIN, "submit")
        HomeScreen().use(analytics)
        // Each message is split on spaces into a set, so parameter order inside an event does not
        // matter but the order of events does.
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ").toSet() }
        assertEquals(listOf(setOf("login", "button=submit"), setOf("home", "button=menu"),
                setOf("home", "record=r1", "count=2")), logged)
    }
}
