/*
 * Runs the library end to end under Robolectric, the way its callers do. Each test gets a
 * JavelinManager from startWithBundledContent, which loads the bundled admin content. It then
 * drives records, doses, pages and reminders through public calls. Results are checked in the user
 * database, in Koin-injected managers, on the event bus and in the shadowed AlarmManager and
 * NotificationManager. Save, receive, ignore and delete calls return null on success, or an error
 * whose message text is compared. No state is shared between tests apart from app, so each test
 * builds its own records, mostly through the ava fixture.
 */
package ca.dorrozo.javelin

import android.app.AlarmManager
import android.app.Notification
import android.content.BroadcastReceiver
import android.graphics.drawable.BitmapDrawable
import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.manager.PagesManager
import ca.dorrozo.immunizeapp.util.manager.RecordNotificationsManager
import ca.dorrozo.javelin.data.model.concept.DiseaseConcept
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.manager.NotificationManager
import ca.dorrozo.javelin.data.util.manager.SchedulerManager
import com.lanverio.suitcase.prefs.IntPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.functions.Action1
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Javelin jobs 6-8 run the way the library's callers run them, through MainApplication, Koin and the databases. */
@RunWith(RobolectricTestRunner::class)
class JavelinJobsTest : KoinComponent {

    /**
     * The Robolectric application; it serves as the Context for system-service shadows, for the
     * reflectively built receiver and for loading the notification icon drawable.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Follows one record from a rejected save, through consent changes and added children, to a
     * delete that removes the record together with its doses and PHU integrations.
     */
    @Test
    fun recordsDosesConsentsAndPhuIntegrationsAreKeptInUserDB() {
        val javelin = startWithBundledContent()
        val birth = today().plusYears(-5)
        val record = Record()
        // A first name that is blank after trimming is rejected before anything is written, so the
        // lookup by the new recordId on the next line finds nothing.
        assertEquals("Please enter a first name.",
            record.save(" ", "Lee", 1, birth, "ON", "1", 2, null, "ottawa", null, javelin.zonedNow(), true)!!.message)
        assertNull(DBRecord[record.recordId])
        // Relationship 2 with a consent time passes, and the stored record then carries exactly
        // one consent named "Record".
        assertNull(record.save("Ava", "Lee", 1, birth, "ON", "1", 2, null, "ottawa", null, javelin.zonedNow(), true))
        var stored = DBRecord[record.recordId]!!
        assertEquals(listOf("Record"), stored.consents.map { it.name })

        assertNull(stored.setFirstName(" Eva "))
        // Saving with relationship 0 and no consent time succeeds, and the reload shows the
        // earlier consent removed.
        assertNull(stored.save("Eva", "Lee", 1, birth, "ON", "1", 0, null, "ottawa", null, null, false))
        stored = DBRecord[record.recordId]!!
        assertEquals("Eva" to 0, stored.firstName to stored.relationship)
        assertTrue(stored.consents.isEmpty())

        val page = SchedulerManager.generatePages(stored).first { it.pageId == "on-2m" }
        assertNull(page.doses.first { it.generatorId == "gen-2m-dtap" }.receive(stored, page, birth.plusMonths(2)))
        val phu = stored.getPHUIntegration("28")
        // Loosely formatted input is accepted and normalised: "(613) 555-0100" is stored as
        // 613-555-0100 and "k1a 0b1" as K1A0B1, as checked below.
        assertNull(phu.save("Mia", "Lee", "1234567897", "(613) 555-0100", "1 Main St", null, "k1a 0b1", "ottawa"))
        stored = DBRecord[record.recordId]!!
        assertEquals(listOf("gen-2m-dtap" to birth.plusMonths(2)), stored.doses.map { it.generatorId to it.date })
        val saved = stored.integrations.single() as PHUIntegration
        assertEquals(listOf("28", "613-555-0100", "K1A0B1"), listOf(saved.phuId, saved.phoneNumber, saved.postalCode))

        // The confirmation "EVA" is accepted against the stored "Eva". The two queries by recordId
        // then show that no Dose or PHUIntegration rows are left.
        assertNull(stored.delete("EVA"))
        assertNull(DBRecord[record.recordId])
        val dm = javelin.dataManager
        assertTrue(dm.queryList(Dose::class, QueryBuilder("Dose").where("recordId", record.recordId)).isEmpty())
        assertTrue(dm.queryList(PHUIntegration::class, QueryBuilder("PHUIntegration").where("recordId", record.recordId)).isEmpty())
    }

    @Test
    fun pagesAndStatusesFollowTheBundledSchedule() {
        val javelin = startWithBundledContent()
        val birth = today().plusMonths(-12).plusDays(-10)
        val ava = ava(birth)
        val pagesManager: PagesManager by inject()
        val flu = pagesManager.influenzaVaccineConceptIds
        val allPages = SchedulerManager.generatePages(ava)
        val pages = SchedulerManager.getPages(allPages, Page.Type.CHILD, ava)
        assertEquals(listOf("on-2m", "on-4m", "on-6m", "on-12m", "on-18m", "on-4y", "on-14y", "1"), pages.map { it.pageId })
        // Each page status lines up with the dose-box titles below: 2 received, 4 ignored, 0
        // overdue, 1 coming up, 3 recommended. on-4m still reports 2 even though its Pneu-C-13 was
        // ignored.
        assertEquals(listOf(2, 2, 0, 1, 3, 3, 3, 4), pages.map { NotificationManager.getPageStatus(ava, it, flu) })

        val doses = pages.flatMap { it.doses }.associateBy { it.generatorId }
        // overallDate is birth plus the generator's age, for example birth plus 6 months for
        // gen-6m-dtap.
        assertEquals(listOf(birth.plusMonths(2), birth.plusMonths(6), birth.plusMonths(12), birth.plusMonths(18), birth.plusYears(4), birth.plusYears(14)),
            listOf("gen-2m-pcv", "gen-6m-dtap", "gen-12m-mmr", "gen-18m-dtap", "gen-4y-mmrv", "gen-14y-tdap").map { doses.getValue(it).overallDate })
        // Ava is 12 months 10 days old, so the 6-month dose is 6 months 10 days past due; the text
        // rounds this down to "6 months".
        assertEquals(listOf(2 to "Received on ${birth.plusMonths(2).longDateString}", 4 to "Ignored", 0 to "Overdue by 6 months",
            1 to "Coming up soon", 3 to "Recommended on ${birth.plusMonths(18).longDateString}"),
            listOf("gen-2m-dtap", "gen-4m-pcv", "gen-6m-dtap", "gen-12m-menc", "gen-18m-dtap")
                .map { NotificationManager.getDoseBoxNotification(ava, doses.getValue(it)).let { n -> n.status to n.title } })

        // Only the overdue 6-month page and the coming-up 12-month page yield notifications.
        // getRecordStatus then reports status 0 and counts both of them.
        val notifications = NotificationManager.getRecordNotifications(ava, allPages, flu)
        assertEquals(listOf(0 to "6 months is overdue by 6 months.", 1 to "12 months is coming up soon."), notifications.map { it.status to it.title })
        assertEquals(0 to "Ava has 2 immunizations overdue or coming up.", NotificationManager.getRecordStatus(ava, notifications).let { it.status to it.title })
        // The last tetanus shot is the 4-month dose. The next one is named as the 18-month dose,
        // not the overdue 6-month one.
        assertEquals("The last tetanus shot for Ava was on ${birth.plusMonths(4).longDateString}. The next tetanus shot for Ava is due on ${birth.plusMonths(18).longDateString}.",
            NotificationManager.getTetanusNotification(pagesManager.tetanusDiseaseConceptIds, ava, allPages).title)
        val pertussis = javelin.dataManager.querySingle(DiseaseConcept::class, QueryBuilder("DiseaseConcept").where("conceptId", "dc-pertussis"))!!
        // The 2-month and 4-month DTaP doses count toward 2 of 3; the missing third keeps the
        // status at 0.
        assertEquals(0 to "Ava has received 2 of 3 doses against Pertussis (whooping cough) recommended in ON.",
            NotificationManager.getDiseaseNotification(pertussis, ava, allPages).let { it.status to it.title })
        val now = today()
        // The expected text depends on the month the test runs. April through September gives
        // status 3 and a fall date in the current year; any other month gives status 0.
        assertEquals(if (now.monthValue in 4..9) 3 to "The next flu shot for Ava is recommended in the fall of ${now.year}." else 0 to "Ava needs her flu shot this season.",
            NotificationManager.getFluNotification(flu, ava, allPages).let { it.status to it.title })

        // A caller changes a dose: PagesManager regenerates, RecordNotificationsManager recounts, then UI_UPDATE follows
        val recordNotifications: RecordNotificationsManager by inject()
        // Before any change, the second and third values of the triple returned by
        // getNotifications are both 1.
        assertEquals(1 to 1, runBlocking { recordNotifications.getNotifications(this, ava) }.let { it.second to it.third })
        val bus: EventBus by inject()
        val uiUpdates = LinkedBlockingQueue<String>()
        // The subscriber has to be registered before receive is called. The event may arrive on
        // another thread, so the queue plus a 20-second poll waits for it; a timeout returns null
        // and fails the assertion.
        bus.subscribe(Action1 { if (it.startsWith("UI_UPDATE")) uiUpdates.add(it) })
        val sixMonths = allPages.first { it.pageId == "on-6m" }
        assertNull(sixMonths.doses.single().receive(ava, sixMonths, birth.plusMonths(6)))
        assertEquals("UI_UPDATE${ava.recordId}", uiUpdates.poll(20, TimeUnit.SECONDS))
        // Read from the manager's cached map without another getNotifications call: the second
        // value falls from 1 to 0 once the overdue dose is received.
        assertEquals(0 to 1, recordNotifications.notifications.getValue(ava.recordId).let { it.second to it.third })
        assertTrue(pagesManager.getPage(ava.recordId, "on-6m")!!.doses.single().isReceived)
    }

    @Test
    fun remindersAreScheduledPostedAndCancelled() {
        val javelin = startWithBundledContent()
        val birth = today().plusMonths(-12).plusDays(-10)
        val ava = ava(birth)
        val maxNotificationId: IntPref by inject("max_notification_id")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        // Only visits still ahead get alarms: 18 months, 4 years and 14 years, each two weeks
        // before and on the day, at 09:00 local time. That makes six alarms; the past 6-month and
        // 12-month dates get none.
        javelin.localNotificationManager!!.generateNotifications()
        val scheduled = alarms.scheduledAlarms.sortedBy { it.triggerAtTime }
        val visits = listOf(birth.plusMonths(18), birth.plusYears(4), birth.plusYears(14)).flatMap { listOf(it.minusWeeks(2), it) }
        assertEquals(visits.map { "${it.string}T09:00" }, scheduled.map {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it.triggerAtTime), ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES).toString()
        })
        // Six alarms leave the stored maximum at 5, and the first alarm later posts notification
        // id 0.
        assertEquals(5, maxNotificationId.value)

        // Android delivers the first alarm: it builds the receiver the intent names and hands it the intent
        val fired = shadowOf(scheduled[0].operation).savedIntent
        (Class.forName(fired.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, fired)
        // The posted notification uses channel "default" and the app's small icon, which loads as
        // a 24-pixel-wide bitmap.
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(0)
        assertEquals("default", posted.channelId)
        assertEquals(R.drawable.ic_notification, posted.smallIcon.resId)
        assertEquals(24, (posted.smallIcon.loadDrawable(app) as BitmapDrawable).bitmap.width)
        assertEquals("The 18 months visit for Ava is in 2 weeks.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Once the record is gone, regenerating cancels every earlier alarm, the last id included
        assertNull(ava.delete("ava"))
        javelin.localNotificationManager!!.generateNotifications()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(-1, maxNotificationId.value)
    }
}
