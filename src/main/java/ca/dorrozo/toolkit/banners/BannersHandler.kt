package ca.dorrozo.toolkit.banners

import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Handler() binds to the looper of the constructing thread, so build this on the main thread to
 * move the pager.
 */
class BannersHandler(
    private val viewPager: ViewPager,
    private val adapter: BannersAdapter,
    private val scrollTime: Int
) : Handler() {
    /**
     * Set by touches and cleared by the next tick, which then skips its advance.
     */
    private var isUserScrolled: Boolean = false

    init {

        viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                // Both down and up count, so a touch skips only the next automatic advance.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP ->
                    // User is manually scrolling the viewpager
                    isUserScrolled = true
            }

            // Returning false leaves the event to the pager, so swiping still works.
            false
        }
    }

    /**
     * @return true if the message was successfully placed in to the message queue. Returns false on failure, usually
     * because the looper processing the message queue is exiting. Note that a result of true does not
     * mean the message will be processed -- if the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    fun onResume(): Boolean {
        // Start the banner sliding, with a timeout to let the user see it for the first time
        return sendEmptyMessageDelayed(0, (scrollTime + 2000).toLong())
    }

    /**
     * Drops every pending tick; only onResume starts the cycle again.
     */
    fun onPause() {
        // Pause the banner sliding while the view is not visible to the user
        removeCallbacksAndMessages(null)
    }

    // Timer that slides between banners
    override fun handleMessage(msg: Message) {
        // Reset the handler
        removeCallbacksAndMessages(null)

        // Send the message again so that it runs every scrollTime milliseconds
        sendEmptyMessageDelayed(0, scrollTime.toLong())

        // Do not do anything if the user is scrolling, otherwise the 2 scrolls will be weird
        // Do not do anything unless there are at least 2 banners to scroll to
        if (isUserScrolled) isUserScrolled = false
        else if (adapter.hasMultipleBanners) viewPager.currentItem = viewPager.currentItem + 1

    }

}
