/*
 * Adapts a GeneratorCollection into a Page for one record. The page id, name, description and
 * dose-adding permission come straight from the collection. The recommended-date text is built
 * from the collection's minimum and maximum dates for that record. The page appears only under
 * child and adult page types, at the index the collection gives.
 */
package ca.dorrozo.javelin.data.model.page

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.schedule.GeneratorCollection
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str

class CollectionPage(
    record: Record,
    private val collection: GeneratorCollection
) : Page(record) {

    /**
     * Both bounds are read once, at construction, and dateDescription uses these stored values
     * rather than asking the collection again.
     */
    private val lowerDate: JLocalDate? = collection.getMinDate(record)
    private val upperDate: JLocalDate? = collection.getMaxDate(record)

    override val dateDescription: String?
        get() {
            // Text is produced only when both bounds exist; if either is null, the lets fall
            // through to null. Equal bounds give one long date, and different bounds give a
            // month-and-year range from lower to upper.
            lowerDate?.let { l ->
                upperDate?.let { u ->
                    return if (u.isEqual(l)) {
                        Str.get(Id.visit_recommended_date, l.longDateString)
                    } else {
                        Str.get(
                            Id.visit_recommended_dates,
                            l.monthAndYearString,
                            u.monthAndYearString
                        )
                    }
                }
            }
            return null
        }

    /**
     * Each inclusive type shares the index of its base type. OTHER, TRAVEL, ALL and any unknown
     * code return -1, which Page.isOnPage treats as not on the page.
     */
    override fun getPageIndex(pageType: Int): Int {
        return when (pageType) {
            Type.CHILD,
            Type.CHILD_INCLUSIVE -> collection.childIndex
            Type.ADULT,
            Type.ADULT_INCLUSIVE -> collection.adultIndex
            else -> -1
        }
    }

    override fun canAddDoses(): Boolean {
        return collection.canAddDoses
    }

    override val pageId: String = collection.collectionId

    override val name: String
        get() = collection.name

    override val description: String?
        get() = collection.description
}
