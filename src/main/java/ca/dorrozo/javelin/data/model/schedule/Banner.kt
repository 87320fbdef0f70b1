/*
 * Holds a banner's per-language links and image URLs, and each property read picks the entry for
 * the current language. The companion keeps only banners whose filters allow showing and orders
 * them by priority.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.data.model.Filter
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.util.Help

class Banner(
    val bannerId: String,
    val name: String,
    val priority: Int,
    val links: Map<String, String>,
    val compositeImageURLs: Map<String, String>,
    val backgroundImageURLs: Map<String, String>,
    val foregroundImageURLs: Map<String, String>,
    val filters : List<Filter>) {

    companion object {
        /**
         * Lower priority values sort first: priorities 3 and 1 give the priority-1 banner first.
         */
        fun getFilteredBanners(banners: List<Banner>) = banners.filter { Filter.canBeShown(it.filters) }
            .sortedWith(Comparator { banner, other -> banner.priority - other.priority })
    }

    val link get() = Help.getMapValue(links, Language.get())
    val compositeImageURL get() = Help.getMapValue(compositeImageURLs, Language.get())
    val backgroundImageURL get() = Help.getMapValue(backgroundImageURLs, Language.get())
    val foregroundImageURL get() = Help.getMapValue(foregroundImageURLs, Language.get())
}
