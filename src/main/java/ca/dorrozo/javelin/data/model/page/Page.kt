/*
 * Base for a group of doses shown together for one record. Subclasses supply the identity, the
 * text and getPageIndex. This class keeps the dose list, sorted on each add, and derives
 * visibility, the next date and the ignored state from it. ignore marks doses on the record, saves
 * that field and then broadcasts a UI update.
 */
package ca.dorrozo.javelin.data.model.page

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Field
import ca.dorrozo.javelin.data.model.user.Record
import java.util.Locale

abstract class Page(record: Record) {

    object Type {
        const val CHILD = 0
        const val ADULT = 1
        const val OTHER = 2
        const val TRAVEL = 3
        const val CHILD_INCLUSIVE = 4
        const val ADULT_INCLUSIVE = 5
        const val ALL = -1
    }

    val recordId: String = record.recordId
    /**
     * This list is exposed and mutable, so direct changes bypass the sorting that addDose and
     * addDoses perform.
     */
    val doses: MutableList<Dose> = ArrayList()

    abstract val pageId: String
    abstract val name: String
    abstract val description: String?
    abstract val dateDescription: String?

    abstract fun canAddDoses(): Boolean

    abstract fun getPageIndex(pageType: Int): Int

    /**
     * Because forEach overwrites date each time, the result is the overallDate of the last
     * pending, unignored dose in sorted order, or null if there is none.
     */
    fun getPageDate(record: Record): JLocalDate? {
        var date: JLocalDate? = null
        doses.filter { !it.isReceived && !it.isIgnored(record) }.forEach {
            date = it.overallDate
        }
        return date
    }

    fun addDose(dose: Dose) {
        doses.add(dose)
        sortDoses()
    }

    /**
     * No re-sort is needed, because removing an element keeps the remaining order.
     */
    fun removeDose(dose: Dose) {
        doses.remove(dose)
    }

    fun addDoses(doses: List<Dose>) {
        this.doses.addAll(doses)
        sortDoses()
    }

    fun isOnPage(pageType: Int): Boolean {
        return getPageIndex(pageType) != -1
    }

    private fun sortDoses() {
        // Doses with a schedule come first; within each group, doses are sorted by abbreviation
        doses.sortWith { dose1, dose2 ->
            when {
                (dose1.scheduleId != null && dose2.scheduleId != null)
                        || (dose1.scheduleId == null && dose2.scheduleId == null) ->
                    dose1.concept().abbreviation.lowercase(Locale.getDefault()).compareTo(
                        dose2.concept().abbreviation.lowercase(Locale.getDefault())
                    )

                // In the mixed case a scheduled dose sorts first, so a scheduled dose abbreviated
                // "tdap" precedes an unscheduled "flu" despite alphabetical order.
                dose1.scheduleId != null -> -1
                else -> 1
            }
        }
    }

    fun hasDoses(): Boolean {
        return doses.isNotEmpty()
    }

    /**
     * Only doses that have a generatorId are marked ignored. The save writes just the
     * ignored-generators field before the UI is told to refresh for this recordId.
     */
    fun ignore(record: Record) {
        doses.filter { it.generatorId != null }.forEach {
            record.addIgnoredDose(it)
        }
        record.save(listOf(Field.IGNORED_GENERATORS))
        JavelinManager.instance.broadcast("UI_UPDATE", recordId)
    }

    /**
     * Because this uses all, a page with no doses counts as ignored.
     */
    fun isIgnored(record: Record): Boolean {
        return doses.all { it.isIgnored(record) }
    }

    fun getDose(doseId: String): Dose? {
        return doses.find { it.doseId == doseId }
    }
}
