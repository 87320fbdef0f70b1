/*
 * Logs an event with the given name, putting the button value under "button".
 */
package ca.dorrozo.immunizeapp.util.firebase

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.buttonClick(name: String, buttonName: Any?) = logEvent(
    name, bundleOf(
        "button" to buttonName
    )
)
