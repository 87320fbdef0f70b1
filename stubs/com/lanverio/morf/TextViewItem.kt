// Stand-in for com.lanverio.morf.TextViewItem (the author's form library, not served): the display
// properties of a text item of a form, set by chained calls.
package com.lanverio.morf

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

open class TextViewItem {

    @ColorInt
    var background: Int = Color.TRANSPARENT
        private set

    @ColorInt
    var color: Int = Color.BLACK
        private set

    @DimenRes
    var sizeId: Int = 0
        private set

    /** Whether a divider line is shown under the item */
    var hasLine: Boolean = true
        private set

    fun backgroundColor(@ColorInt color: Int) = apply { background = color }

    fun textColor(@ColorInt color: Int) = apply { this.color = color }

    fun textSizeId(@DimenRes id: Int) = apply { sizeId = id }

    fun showLine(show: Boolean) = apply { hasLine = show }
}
