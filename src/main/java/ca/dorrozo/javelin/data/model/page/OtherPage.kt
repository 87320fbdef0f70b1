/*
 * Models the two catch-all pages, Other and Travel; the isOtherPage flag picks the page id, name
 * and description. The given doses are added and sorted at construction. Doses can always be added
 * to these pages, and they have no date description.
 */
package ca.dorrozo.javelin.data.model.page

import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str

class OtherPage(
    record: Record,
    private val isOtherPage: Boolean,
    doses: List<Dose>,
) : Page(record) {

    companion object {
        /**
         * Fixed ids returned by pageId: OTHER_ID when isOtherPage is true, TRAVEL_ID otherwise.
         */
        const val OTHER_ID = "-1"
        const val TRAVEL_ID = "-2"
    }

    /**
     * Both pages show at index 0 on either inclusive type. OTHER matches only the Other page and
     * TRAVEL only the Travel page, so a Travel page gets -1 for OTHER. CHILD, ADULT and ALL always
     * give -1.
     */
    override fun getPageIndex(pageType: Int): Int {
        return when {
            ((pageType == Type.CHILD_INCLUSIVE)
                    || (pageType == Type.ADULT_INCLUSIVE)
                    || (pageType == Type.OTHER && isOtherPage)
                    || (pageType == Type.TRAVEL && !isOtherPage)) -> 0
            else -> -1
        }
    }

    init {
        addDoses(doses)
    }

    override fun canAddDoses(): Boolean {
        return true
    }

    override val pageId: String
        get() {
            return if (isOtherPage) OTHER_ID else TRAVEL_ID
        }

    override val name: String
        get() {
            return Str.get(
                if (isOtherPage) Id.other else Id.travel
            )
        }

    override val description: String
        get() {
            return Str.get(
                if (isOtherPage) Id.page_other_description else Id.page_travel_description
            )
        }

    override val dateDescription: String?
        get() {
            return null
        }
}
