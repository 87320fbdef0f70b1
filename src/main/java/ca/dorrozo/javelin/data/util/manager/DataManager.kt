/*
 * Fronts a DataInterface. The query methods pass a QueryBuilder and the expected class straight
 * through to it, and the other methods add lookups and client broadcasts on top. Region data is
 * read from the interface once, on first use, and is then shared by the region lookups. Record
 * saves and change notifications both end in a clientBroadcast through JavelinManager, which asks
 * clients either to regenerate pages or only to refresh the UI for a record id.
 */
package ca.dorrozo.javelin.data.util.manager

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.data.model.Region
import ca.dorrozo.javelin.data.model.concept.GenericConcept
import ca.dorrozo.javelin.data.model.concept.TradeNameConcept
import ca.dorrozo.javelin.data.model.concept.VaccineConcept
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Field
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.Type
import ca.dorrozo.javelin.util.convenience.Logger
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Methods for abstracted persistence access.
 */

class DataManager(private val dataInterface: DataInterface) {

    private val log = Logger("DataManager")
    /**
     * Built on first access and kept afterwards, so region changes made later in the interface are
     * not seen here.
     */
    private val regions: List<Region> by lazy { dataInterface.regions.map { Region(it) } }

    /**
     * A Record is rebuilt when it is created or deleted, or when one of the listed fields changes.
     * A Dose is rebuilt when it is created or deleted, or when its date, concept or received field
     * changes, and otherwise gets only a UI update. Any other object causes no broadcast.
     */
    internal fun onBroadcastReceived(action: String, obj: Any?, fields: List<Int>) {
        // Changes to these field indices require the pages to be regenerated
        if (obj is Record && (action == "CREATE" || action == "DELETE" || fields.contains(Field.BIRTHDATE) ||
                        fields.contains(Field.SCHEDULE) || fields.contains(Field.GENDER) || fields.contains(Field.IGNORED_GENERATORS))) {
            JavelinManager.instance.clientBroadcast("REGENERATE_PAGES", obj.recordId)
        } else if (obj is Dose) {
            if (action == "CREATE" || action == "DELETE" || fields.contains(Field.DATE) || fields.contains(Field.CONCEPT) ||
                    fields.contains(Field.RECEIVED)) {
                JavelinManager.instance.clientBroadcast("REGENERATE_PAGES", obj.recordId)
            } else {
                JavelinManager.instance.clientBroadcast("UI_UPDATE", obj.recordId)
            }
        }
    }

    /**
     * Sorted by lower-cased name but returns keys.
     */
    val regionNames: List<String?>
        get() = regions.sortedBy { it.name.lowercase(Locale.getDefault()) }.map { it.key }

    val isRegionRequired: Boolean
        get() {
            return dataInterface.isRegionRequired
        }

    val isScheduleRequired: Boolean
        get() {
            return dataInterface.isScheduleRequired
        }

    fun <T : Any> querySingle(aClass: KClass<T>, query: QueryBuilder): T? {
        return dataInterface.querySingle(aClass, query)
    }

    /**
     * Reified shortcut that infers the class from the type argument, as in
     * querySingle<Record>(query).
     */
    inline fun <reified T : Any> querySingle(query: QueryBuilder): T? = querySingle(T::class, query)

    fun <T : Any> queryList(aClass: KClass<T>, query: QueryBuilder): List<T> {
        return dataInterface.queryList(aClass, query)
    }

    fun <T : Any> operateList(aClass: KClass<T>, query: QueryBuilder, operation: (T) -> Unit) {
        dataInterface.operateList(aClass, query, operation)
    }

    fun <T : Any> deleteList(aClass: KClass<T>, query: QueryBuilder) {
        dataInterface.deleteList(aClass, query)
    }

    fun <T : Any> exists(aClass: KClass<T>, query: QueryBuilder): Boolean {
        return dataInterface.exists(aClass, query)
    }

    inline fun <reified T : Any> exists(query: QueryBuilder): Boolean = exists(T::class, query)

    /**
     * Looks in generic concepts first and falls back to trade-name concepts only when none matches
     * the id; returns null if neither has it.
     */
    internal fun getVaccineConcept(conceptId: String): VaccineConcept? {
        return querySingle(
                GenericConcept::class, QueryBuilder(Type.GENERIC_CONCEPT).where("conceptId", conceptId)) ?:
                querySingle(TradeNameConcept::class, QueryBuilder(Type.TRADE_NAME_CONCEPT).where("conceptId", conceptId))
    }

    fun updateRecord(record: Record, shouldUpdate: Boolean) {
        // The stored copy is found by recordId; when one exists, copyLocalFields is called with it
        // before anything is broadcast, and its presence decides between CREATE and UPDATE.
        val oldRecord = querySingle(Record::class, QueryBuilder(Type.RECORD).where("recordId", record.recordId))
        if (oldRecord != null) {
            record.copyLocalFields(oldRecord)
        }
        val action = if (oldRecord == null) "CREATE" else "UPDATE"
        JavelinManager.instance.clientBroadcast(action, record)
        // After the save broadcast, shouldUpdate asks for a page rebuild; otherwise clients are
        // only asked to fetch the record.
        if (shouldUpdate) {
            JavelinManager.instance.clientBroadcast("REGENERATE_PAGES", record.recordId)
        } else {
            JavelinManager.instance.clientBroadcast("RECORD_FETCH", record.recordId)
        }
    }

    /**
     * An exact doseId match is returned at once; otherwise the last dose whose generatedId equals
     * the given one wins. For example, searching for d9 with generatedId g1 over d1(g1) and d2(g1)
     * returns d2.
     */
    fun getDose(pages: List<Page>, doseId: String, generatedId: String?): Dose? {
        val doses: MutableList<Dose> = ArrayList()
        pages.forEach { doses.addAll(it.doses) }

        var generatedDose: Dose? = null

        for (dose in doses) {
            if (dose.doseId == doseId) return dose
            if (generatedId != null && generatedId == dose.generatedId) generatedDose = dose
        }

        if (generatedDose != null) return generatedDose

        log.i("Dose not found in getDose()")
        return null
    }

    /**
     * The key match ignores case, so "on" finds a region keyed "ON"; the result is null when no
     * region matches.
     */
    fun getRegionName(region: String): String? {
        return regions.find { it.key.equals(region, true) }?.name
    }
}
