// Stand-in for com.lanverio.suitcase.ui.CustomDurationViewPager (the author's utility library,
// not served): a ViewPager whose page changes can be slowed down or sped up.
package com.lanverio.suitcase.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

open class CustomDurationViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Scroller whose scroll durations are multiplied by [factor]
     */
    private class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }

    private var scroller: DurationScroller? = null

    init {
        // ViewPager keeps its scroller private; swap in one that scales the durations
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
                .apply { isAccessible = true }.get(null) as Interpolator?
            scroller = DurationScroller(context, interpolator).also { field.set(this, it) }
        } catch (e: ReflectiveOperationException) {
            scroller = null
        }
    }

    /**
     * Multiplies the duration of each page change by [factor], e.g. 2.0 takes twice as long
     */
    fun setScrollDurationFactor(factor: Double) {
        scroller?.factor = factor
    }
}
