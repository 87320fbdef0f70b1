package ca.dorrozo.immunizeapp.util.firebase

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics wrappers that log under the implementor's [faEvent] name
 */
interface FAInterface {
    val faEvent: String

    /**
     * Delegates to the top-level buttonClick, logging under [faEvent] instead of a caller-given
     * name.
     */
    fun FirebaseAnalytics.buttonClick(buttonName : Any?) = this.buttonClick(faEvent, buttonName)
    /**
     * Each pair becomes one bundle entry, e.g. event("id" to 3) logs {id=3}.
     */
    fun FirebaseAnalytics.event(vararg params: Pair<String, Any?>) = logEvent(faEvent, bundleOf(*params))
}
