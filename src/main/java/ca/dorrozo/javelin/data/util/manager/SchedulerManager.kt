package ca.dorrozo.javelin.data.util.manager

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.page.CollectionPage
import ca.dorrozo.javelin.data.model.page.OtherPage
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.schedule.DoseGenerator
import ca.dorrozo.javelin.data.model.schedule.GeneratorCollection
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.Type

/**
 * Provides static methods to populate schedule pages with doses.
 */

object SchedulerManager {

    /**
     * Retrieves the pages shown for the given type, sorted by their index for it.
     *
     * @param pages All available pages
     * @param type The page type to filter and sort by, or -1 to return all pages unchanged
     * @param record The record the pages belong to
     * @return The filtered and sorted list of pages
     */
    fun getPages(pages: List<Page>, type: Int, record: Record): List<Page> {
        // Only -1 skips filtering, so hidden ignored pages are kept in that case.
        if (type == Page.Type.ALL) return pages
        return pages
                .filterNot { record.isIgnoredPagesHidden && it.isIgnored(record) }
                .filter { it.isOnPage(type) }
                .sortedBy { it.getPageIndex(type) }
    }

    /**
     * Generates all necessary schedule pages.
     *
     * @param record The record to generate pages for
     * @return The generated pages
     */
    fun generatePages(record: Record): List<Page> {
        val pages: MutableList<Page> = mutableListOf()
        val doses: MutableList<Dose> = mutableListOf()
        val generatorDoses: MutableList<Dose> = mutableListOf()
        val exemptionDoses: MutableList<Dose> = mutableListOf()
        val collectedDoses: MutableList<Dose> = mutableListOf()

        // Copied so the removals below leave record.doses untouched.
        doses.addAll(record.doses)

        val scheduleId = record.scheduleId
        if (scheduleId != null) {
            val collectionQuery = QueryBuilder(Type.COLLECTION).where("scheduleId", scheduleId).and("active")
            JavelinManager.dm.queryList(GeneratorCollection::class, collectionQuery).forEach { collection ->
                val page = CollectionPage(record, collection)
                val generatorsQuery = QueryBuilder(Type.GENERATOR).where("collectionId", collection.collectionId)
                JavelinManager.dm.queryList(DoseGenerator::class, generatorsQuery).forEach { generator ->
                    page.addDoses(generator.getDoses(record, doses.getGeneratorDoses(generator)))
                }

                // Collection pages left with no doses are dropped.
                if (page.hasDoses()) pages.add(page)
            }
        }

        // Doses are routed by pageId: "-1" to the generator list, "-2" to exemptions, otherwise to
        // the first page with a matching id.
        doses.forEach {
            when (it.pageId) {
                OtherPage.OTHER_ID -> generatorDoses.add(it)
                OtherPage.TRAVEL_ID -> exemptionDoses.add(it)
                else -> {
                    for (page in pages) {
                        if (page.pageId == it.pageId) {
                            page.addDoses(listOf(it))
                            collectedDoses.add(it)
                            break
                        }
                    }
                }
            }
        }
        doses.removeAll(generatorDoses)
        doses.removeAll(exemptionDoses)
        doses.removeAll(collectedDoses)

        // Doses with no matching page end up with the "-1" doses.
        generatorDoses.addAll(doses)

        // These two pages are always added last, even when empty.
        pages.add(OtherPage(record, true, generatorDoses))
        pages.add(OtherPage(record, false, exemptionDoses))
        return pages
    }

    /**
     * A dose matches by generatorId when it has one, otherwise by equivalence, and matches are
     * removed from the receiver.
     */
    private fun MutableList<Dose>.getGeneratorDoses(generator: DoseGenerator): MutableList<Dose> {
        val doses: MutableList<Dose> = mutableListOf()

        for (dose in this) {
            if (dose.generatorId != null && dose.generatorId == generator.generatorId) doses.add(dose)
            else if (generator.isEquivalent(dose.generator())) doses.add(dose)
        }

        this.removeAll(doses)
        return doses
    }
}
