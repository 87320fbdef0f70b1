package ca.dorrozo.javelin

import ca.dorrozo.immunizeapp.loadAdminData
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.manager.SchedulerManager
import org.junit.Assert.assertNull
import org.koin.core.instance.KoinContext
import org.robolectric.RuntimeEnvironment

/**
 * Takes the JavelinManager from Koin as the library's callers do (it is built on first request), after loading the
 * bundled admin content (res/raw, schedule "1" Ontario) into AdminDB through DataDownloadService's local path.
 */
fun startWithBundledContent(): JavelinManager {
    RuntimeEnvironment.getApplication().loadAdminData()
    return KoinContext.current.get()
}

fun today(): JLocalDate = JavelinManager.getInstance().localNow()

/** Stores a new record on the Ontario schedule the way a caller does; relationship 0 needs no consent. */
fun newRecord(first: String, birth: JLocalDate, gender: Int = 1, city: String? = "ottawa", relationship: Int = 0): Record =
    Record().also { assertNull(it.save(first, "Lee", gender, birth, "ON", "1", relationship, null, city, null, null, true)) }

/**
 * Ava, born 12 months and 10 days ago: the 2-month doses and the 4-month DTaP-IPV-Hib received, the 4-month
 * Pneu-C-13 and the flu page ignored, the 6-month DTaP-IPV-Hib overdue, the 12-month visit approaching.
 */
fun ava(birth: JLocalDate = today().plusMonths(-12).plusDays(-10)): Record {
    val record = newRecord("Ava", birth)
    val pages = SchedulerManager.generatePages(record).associateBy { it.pageId }
    pages.getValue("on-2m").doses.toList().forEach { assertNull(it.receive(record, pages.getValue("on-2m"), birth.plusMonths(2))) }
    val fourMonths = pages.getValue("on-4m").doses.associateBy { it.generatorId }
    assertNull(fourMonths.getValue("gen-4m-dtap").receive(record, pages.getValue("on-4m"), birth.plusMonths(4)))
    assertNull(fourMonths.getValue("gen-4m-pcv").ignore(record))
    pages.getValue("1").ignore(record)
    return DBRecord[record.recordId]!!
}
