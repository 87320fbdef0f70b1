package ca.dorrozo.toolkit.banners

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.lanverio.suitcase.ui.CustomDurationViewPager
import com.squareup.picasso.Picasso
import java.util.Stack

abstract class BannersAdapter(
    // The view pager to attach the adapter to
    private val viewPager: CustomDurationViewPager,
    // The ID of the drawable resource to show when the image is not loaded
    private val placeholderDrawableId: Int = 0,
    // The ID of the drawable resource to show if the image loaded has an error
    private val errorDrawableId: Int = 0) : PagerAdapter() {
    // Collection of views recycled
    private val recycledViews = Stack<ImageView>()

    /**
     * Constructing the adapter is enough to attach it; the 4.0 factor makes each page change take
     * four times the default duration.
     */
    init {
        // Attach the adapter to the view pager
        viewPager.adapter = this
        // Scroll 4 times the default duration between banners
        viewPager.setScrollDurationFactor(4.0)
    }

    /**
     * @return True if there are multiple banners to see, false otherwise
     */
    val hasMultipleBanners: Boolean
        get() = bannerCount > 1

    /**
     * Get Banner Image
     *
     * @param position Banner's Index
     * @return String
     */
    protected abstract fun getBannerImage(position: Int): String?

    /**
     * Banner Clicked
     *
     * @param position View clicked
     */
    protected abstract fun onBannerClicked(position: Int)

    /**
     * @return Number of banners
     */
    protected abstract val bannerCount: Int

    /**
     * @return Total number of views, set to be pretty much infinite
     */
    override fun getCount(): Int {
        // A huge fixed count fakes endless swiping; instantiateItem maps each page back to a
        // banner with a modulo.
        return 1000000
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged in update() rebuild every page instead of
        // keeping stale images.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Create a new image view to hold the image
        val view = if (recycledViews.empty()) {
            ImageView(collection.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                adjustViewBounds = true

                // Fill the view without stretching, cropping as needed
                scaleType = ImageView.ScaleType.CENTER_CROP

                // Make the view clickable
                isClickable = true
            }
        } else {
            // Reuse a view from the recycled stack if one is available
            recycledViews.pop()
        }

        // Check if there is a banner
        val hasBanners = bannerCount != 0

        // Get the actual position if there is a banner (position is broken by the infinite scrolling)
        val position = if (hasBanners) position % bannerCount else -1

        // With no banners the URL is null; Picasso then makes no request and shows only the
        // placeholder, if one is set.
        val imageUrl = if (hasBanners) getBannerImage(position) else null

        // Start the image loading using the URL retrieved
        Picasso.get().load(imageUrl)
            .apply {
                // Zero means no resource was given, so the drawable is left unset.
                if (placeholderDrawableId != 0) {
                    // Add a placeholder as this could take a bit to load
                    placeholder(placeholderDrawableId)
                }

                if (errorDrawableId != 0) {
                    // Add an error image
                    error(errorDrawableId)
                }
            }
            // Load the image into the view
            .into(view)

        if (hasBanners) {
            // Add the click listener
            view.setOnClickListener { onBannerClicked(position) }
        } else {
            // A recycled view may still hold an older listener, so it is cleared when there is
            // nothing to click.
            view.setOnClickListener(null)
        }

        // Add this view to the main layout, which will be swipe-able
        collection.addView(view)

        // Return the view as the key object for this page
        return view
    }

    /**
     * Removed views are pushed onto the stack that instantiateItem pops first, so pages reuse
     * them.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // Remove the view from the main layout
        collection.removeView(view as View)

        // Add the view to recycled views
        recycledViews.push(view as ImageView)
    }

    /**
     * Updates the adapter with new content. Currently must be called manually
     */
    fun update() {
        notifyDataSetChanged()

        // Starting mid-range leaves room to swipe both ways; rounding down to a multiple of count
        // shows banner 0 first. With 3 banners: 3 * (500000 / 3) = 499998, and 499998 % 3 = 0.
        val count = bannerCount
        // Checked before dividing, since 500000 / count would throw for zero banners.
        if (count == 0) {
            // If there are no banners, can go to any view
            viewPager.currentItem = 500000
            return
        }

        // Set the view pager to the halfway point (just starting at zero will cause issues because of the
        // infinite swiping)
        viewPager.currentItem = count * (500000 / count)
    }
}
