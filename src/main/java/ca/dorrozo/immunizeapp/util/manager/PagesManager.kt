/*
 * Caches generated pages per record id and keeps the cache in step with event-bus messages.
 * getRecordPages generates through SchedulerManager on a miss, while getPage only reads the cache
 * and returns null for records not yet generated. A REGENERATE_PAGES event rebuilds or evicts one
 * entry, then is re-sent as a notifications_update event.
 */
package ca.dorrozo.immunizeapp.util.manager

import ca.dorrozo.immunizeapp.model.Config
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.manager.SchedulerManager

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

import rx.functions.Action1
import java.util.concurrent.ConcurrentHashMap

class PagesManager(private val eventBus: EventBus) {

    /**
     * Keyed by recordId. An entry is replaced on regeneration and removed when the record is no
     * longer found in the database.
     */
    private val pages = ConcurrentHashMap<String, List<Page>>()

    /**
     * Read from the first Config row on first access and kept from then on. It is empty when there
     * is no Config row or no list.
     */
    val influenzaVaccineConceptIds by lazy {
        SQLite.select().from(Config::class).querySingle()?.influenzaVaccineConceptIds?.toList() ?: listOf()
    }

    val tetanusDiseaseConceptIds by lazy {
        SQLite.select().from(Config::class).querySingle()?.tetanusDiseaseConceptIds?.toList() ?: listOf()
    }

    init {
        eventBus.subscribe(Action1<String> { onEventReceived(it) })
    }

    private fun onEventReceived(s: String) {
        if (s.contains("REGENERATE_PAGES")) {
            // The record id follows the marker in the event string
            val recordId = s.split("REGENERATE_PAGES")[1]
            // For "REGENERATE_PAGES42" the id is "42", and the event re-sent afterwards is
            // "notifications_update42".
            val record = DBRecord.get(recordId)
            if (record != null) {
                updateRecordPages(record)
            } else {
                pages.remove(recordId)
            }
            val updateEvent = s.replace("REGENERATE_PAGES", "notifications_update")
            eventBus.send(updateEvent)
        }
    }

    fun getRecordPages(record: Record): List<Page> {
        // Pages are generated only on a cache miss, so a cached empty list is returned as it is.
        return pages[record.recordId] ?: updateRecordPages(record)
    }

    fun getPage(recordId: String, pageId: String): Page? {
        return pages[recordId]?.find { it.pageId == pageId }
    }

    private fun updateRecordPages(record: Record): List<Page> {
        val generatedPages = SchedulerManager.generatePages(record)
        pages[record.recordId] = generatedPages
        return generatedPages
    }
}
