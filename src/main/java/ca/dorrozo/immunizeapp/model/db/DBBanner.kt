/*
 * Stores a schedule banner with its per-language links and image URLs, and keeps its filters as
 * separate DBFilter rows. fromJavelin copies a Banner in and rebuilds the filter list, and
 * toJavelin maps the fields and filters back out.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.javelin.data.model.schedule.Banner

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

class DBBanner(
        var bannerId: String = "",
        var name: String = "",
        var priority: Int = 0,
        var links: LanguageString = LanguageString(),
        var compositeImageURLs: LanguageString = LanguageString(),
        var backgroundImageURLs: LanguageString = LanguageString(),
        var foregroundImageURLs: LanguageString = LanguageString()
) : DBModel<Banner>() {

    /**
     * Filters are loaded by a query on DBFilter rows whose parentType is "Banner" and whose
     * parentId matches bannerId, so the id must be set before they are read.
     */
    var filters by oneToMany {
        SQLite.select().from(DBFilter::class)
                .where(DBFilter_Table.parentType.eq("Banner"))
                .and(DBFilter_Table.parentId.eq(bannerId))
    }

    override fun toJavelin(): Banner {
        // A null filter list is passed on as an empty list.
        return Banner(bannerId, name, priority, links, compositeImageURLs, backgroundImageURLs, foregroundImageURLs,
                filters?.map { it.toJavelin() } ?: listOf())
    }

    override fun fromJavelin(jModel: Banner) {
        // bannerId is set before the filters are built, so each new filter takes the incoming id
        // as its parentId.
        bannerId = jModel.bannerId
        name = jModel.name
        priority = jModel.priority
        links = LanguageString(jModel.links)
        compositeImageURLs = LanguageString(jModel.compositeImageURLs)
        backgroundImageURLs = LanguageString(jModel.backgroundImageURLs)
        foregroundImageURLs = LanguageString(jModel.foregroundImageURLs)
        // The mapped list replaces any filters held before; each is tagged with this banner.
        filters = jModel.filters.map { DBFilter().apply { fromJavelin(it); parentId = bannerId; parentType = "Banner" } }
    }
}
