/*
 * Recolors a drawable in place by switching on its concrete drawable type.
 */
package ca.dorrozo.immunizeapp.util.extensions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * Override the drawable color, if relevant
 */
fun Drawable.overrideColor(color: Int) {
    // Types other than these three are left untouched, with no error.
    when (this) {
        is GradientDrawable -> setColor(color)
        is ShapeDrawable -> paint.color = color
        is ColorDrawable -> setColor(color)
    }
}
