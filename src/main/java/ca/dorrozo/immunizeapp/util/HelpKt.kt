@file:JvmName("HelpKt")

package ca.dorrozo.immunizeapp.util

import android.app.Activity

import ca.dorrozo.immunizeapp.util.extensions.errorToast

import timber.log.Timber

/**
 * Asserts that [this] is not null, showing an error toast and finishing the [activity] if it is null
 */
fun <T> T?.assert(activity: Activity, tag: String): T? {
    if (this == null) {
        activity.errorToast()
        Timber.e(IllegalArgumentException("$tag was null"))
        activity.finish()
    }
    // Returns this unchanged, so it is still null after the activity finishes; callers must stop
    // on null.
    return this
}
