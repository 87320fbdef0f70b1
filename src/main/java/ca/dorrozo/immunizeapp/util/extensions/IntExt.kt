package ca.dorrozo.immunizeapp.util.extensions

import android.graphics.Color

// Check if a colour is light or dark
val Int.isLightColor: Boolean
    get() {
        // Weighted luminance: white gives darkness 0 and counts as light, black gives 1, and mid
        // gray 128 gives about 0.498, which still counts as light.
        val darkness = 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this)
                + 0.114 * Color.blue(this)) / 255
        return darkness < 0.5
    }
