// Stand-in for com.lanverio.suitcase.ui.extensions (the author's utility library, not served):
// tinting drawables in place.
package com.lanverio.suitcase.ui.extensions

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints this drawable with [color], changing it in place
 */
fun Drawable.setTintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

/**
 * Tints the compound drawable at [index] (0 start, 1 top, 2 end, 3 bottom) with [color]; nothing
 * happens if there is none
 */
fun TextView.setDrawableTint(index: Int, @ColorInt color: Int) {
    compoundDrawablesRelative[index]?.mutate()?.setTintCompat(color)
}
