package ca.dorrozo.immunizeapp.util

import android.content.SharedPreferences

import com.lanverio.suitcase.prefs.StringPref

import java.util.Random

/**
 * Crashlytics/Fabric User Preferences.
 */
class FabricIdPref(prefs: SharedPreferences) : StringPref(prefs, "crashlytics_id", "") {

    /**
     * Getter for the value. Generates and sets the value, if not already existing
     */
    override var value: String
        get() {
            // The first read generates and stores an ID, and later reads return the stored one.
            if (!isSet) {
                // Generate an integer (below 10 million)
                val s = Random().nextInt(10000000).toString()
                // Goes through the setter below, so the value is written to the preferences before
                // it is returned.
                value = s
                return s
            }
            return super.value
        }
        set(value) {
            super.value = value
        }
}
