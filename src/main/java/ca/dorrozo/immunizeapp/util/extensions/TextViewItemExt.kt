package ca.dorrozo.immunizeapp.util.extensions

import android.graphics.Color

import ca.dorrozo.immunizeapp.R

import com.lanverio.morf.TextViewItem

/**  Default display properties of a section of prompts */
fun TextViewItem.setPromptProperties() {
    // Each call sets all four properties, replacing any earlier values on this item.
    backgroundColor(Color.TRANSPARENT)
    textColor(Color.GRAY)
    textSizeId(R.dimen.body)
    showLine(false)
}
