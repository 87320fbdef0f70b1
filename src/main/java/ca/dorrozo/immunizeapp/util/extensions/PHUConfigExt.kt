/*
 * Parses the config's color strings into color ints on every read.
 */
package ca.dorrozo.immunizeapp.util.extensions

import android.graphics.Color

import ca.dorrozo.javelin.data.model.PHUConfig

val PHUConfig.colorInt: Int
    get() = Color.parseColor(color)

val PHUConfig.colorDarkInt: Int
    get() = Color.parseColor(colorDark)
