/*
 * Runs UpdateManager against files, preferences, alarms and tables laid out as older app versions
 * left them, then checks what each migration step removed or moved. update() chooses its steps
 * from the stored "Version" preference and stores a new one at the end. migrateRecords reads the
 * file written by writeLegacy and saves converted records, doses, conversion items and consents
 * through DBFlow. Each record test runs on a fixture in both class forms, plain and through base,
 * so the reader must accept either.
 */
package ca.dorrozo.immunizeapp.util.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import ca.dorrozo.immunizeapp.loadAdminData
import ca.dorrozo.immunizeapp.model.JavelinConversionItem
import ca.dorrozo.immunizeapp.model.db.DBConsent
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.immunizeapp.util.receiver.LocalNotificationReceiver
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import com.lanverio.suitcase.date.extensions.getMediumDateString
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Resolved lazily from Koin on first use, like the other injected fields.
     */
    private val updateManager: UpdateManager by inject()
    private val prefs: SharedPreferences by inject()
    private val alarmManager: AlarmManager by inject()
    /**
     * A getter, so each use fetches the database from FlowManager at that moment.
     */
    private val userDB get() = FlowManager.getWritableDatabase(UserDB::class.java)

    @Test
    fun storedVersionDecidesWhichMigrationsRun() {
        // What each migration deletes
        val marks = mapOf(9 to { file("Alerts") }, 21 to { file(UpdateManager.FILE_OLD_RECORDS) },
                44 to { prefs.contains("security_question") }, 59 to { alarms().isNotEmpty() },
                76 to { file("Vaccinations") }, 121 to { file("oph_config") }, 175 to { ophTable() })
        // No records to migrate, so nothing waits for the admin data
        prefs.edit().putBoolean("admin_download_complete", true).apply()
        // null is a fresh install with no stored Version; the numbers sit below, on and between
        // migration numbers. From 58, for example, the checks for 59, 76, 121 and 175 must turn
        // false, while those for 9, 21 and 44 stay true.
        for (stored in listOf(null, 8, 9, 58, 120, 174, 175)) {
            // Every target is recreated on each pass because the previous pass deleted some of
            // them.
            listOf("Alerts", UpdateManager.FILE_OLD_RECORDS, "Vaccinations", "oph_config").forEach { app.openFileOutput(it, 0).close() }
            prefs.edit().putString("security_question", "Pet?").apply()
            oldAlarms(7)
            userDB.execSQL(CREATE_OPH)
            // Deleted first so the assertion below shows that .nomedia is created only when no
            // Version was stored.
            app.getFileStreamPath(".nomedia").delete()
            prefs.edit().apply { if (stored == null) remove("Version") else putInt("Version", stored) }.apply()

            updateManager.update()

            // Expected keys are those above the stored version, or none when it is null. Actual
            // keys are those whose check failed, taken in map order, so both lists are ascending.
            assertEquals("from $stored", marks.keys.filter { stored != null && it > stored }, marks.filterValues { !it() }.keys.toList())
            assertEquals(stored == null, file(".nomedia"))
            // Every starting point, a fresh install included, ends at the same stored version.
            assertEquals(50040218, prefs.getInt("Version", 0))
        }
    }

    @Test
    fun oldPreferencesAlarmsAndOphIntegrationsMoveOver() {
        val oldPrefs = app.getSharedPreferences("shared_preferences", 0)
        // One value of each plain preference type, plus the two keys and the string set that are
        // expected not to move.
        oldPrefs.edit().putString("master_passwords", "1234").putString("language_chosen", "fr").putBoolean("tutorial", true)
                .putFloat("scale", 1.5f).putInt("launches", 12).putLong("opened", 1234567890123L).putString("province", "ON")
                .putStringSet("tags", setOf("a")).commit()
        // 7 and 8 are listed in the Notifications file, while 9 is set without being listed and
        // must survive.
        oldAlarms(7, 8)
        alarm(9)
        userDB.execSQL(CREATE_OPH)
        // Values follow the column order of CREATE_OPH; the second row's NULL address2 checks the
        // empty-string conversion.
        userDB.execSQL("INSERT INTO OPHIntegration VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "i1", "r1", "Carl", "Lee", "1234-567-890", "6135550100", "1 Main St", "Apt 2", "K1A 0B1")
        userDB.execSQL("INSERT INTO OPHIntegration VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "i2", "r2", "Dana", "Roy", "2345-678-901", "6135550101", "2 Main St", null, "K1A 0B2")
        // Version 8 makes every migration from 9 onward run.
        prefs.edit().putInt("Version", 8).putBoolean("admin_download_complete", true).apply()

        updateManager.update()

        // v9: the five plain types move, the two removed keys and the string set don't
        assertEquals(mapOf("tutorial" to true, "scale" to 1.5f, "launches" to 12, "opened" to 1234567890123L, "province" to "ON"),
                prefs.all.filterKeys { it in listOf("tutorial", "scale", "launches", "opened", "province", "master_passwords", "language_chosen", "tags") })
        assertTrue(oldPrefs.all.isEmpty())
        // v59: the alarms listed in "Notifications" are cancelled
        assertEquals(listOf(9), alarms().map { shadowOf(it.operation).requestCode })
        // v175: OPHIntegration rows become PHUIntegration rows of PHU 28; a NULL column becomes ""
        val integrations = SQLite.select().from(DBPHUIntegration::class.java).queryList().map { it.toJavelin() }.sortedBy { it.integrationId }
        assertEquals(listOf(listOf("i1", "PHUIntegration", "r1", "Carl", "Lee", "1234-567-890", "6135550100", "1 Main St", "Apt 2", "K1A 0B1", "28"),
                listOf("i2", "PHUIntegration", "r2", "Dana", "Roy", "2345-678-901", "6135550101", "2 Main St", "", "K1A 0B2", "28")),
                integrations.map { it.run { listOf(integrationId, type, recordId, guardianFirstName, guardianLastName, ohip, phoneNumber, address1, address2, postalCode, phuId) } })
        assertFalse(ophTable())
    }

    /**
     * Writes the fixture in its plain classes.
     */
    @Test
    fun v1RecordsMigrate() = assertV1Migrated { it }

    /**
     * Writes the fixture after base has turned it into its Base-named classes.
     */
    @Test
    fun v1BaseRecordsMigrate() = assertV1Migrated { base(it)!! }

    /**
     * One dose per branch: scheduled, recurring, ignored, custom (mapped and not), unknown vaccine,
     * before birth, other/travel and not worth keeping. A record on an unknown schedule is skipped.
     */
    private fun assertV1Migrated(form: (Any) -> Any) {
        app.loadAdminData()
        // Two records are written, and the copy on schedule 9 must be skipped; single() below
        // checks that only one was saved.
        app.writeLegacy(listOf(form(v1Record()), form(v1Record().apply { mScheduleId = 9 })))
        alarm(11)

        // Calls the record migration directly, so no Version logic is involved.
        updateManager.migrateRecords(UpdateManager.FILE_RECORDS)

        val record = records().single()
        // FEMALE is expected to become gender 1, the relationship -1 and the city the id toronto.
        assertEquals(listOf("Ann", "Smith", 1, "2015-01-10", "ON", "1", -1, "Dr. Lee", "toronto", false),
                record.run { listOf(firstName, lastName, gender, birthdate.toJson(), region, scheduleId, relationship, doctor, cityId, isIgnoredPagesHidden) })
        // Four of the ten doses are kept, newest first: other/travel, mapped custom, received
        // recurring and received scheduled. Vaccination 14 becomes vc-inf with generator gen-flu,
        // and its comment is trimmed.
        assertEquals(listOf("vc-td, null, -2, null, 2019-06-01, true, null",
                "vc-inf, null, -1, null, 2018-10-10, true, null",
                "vc-inf, gen-flu, 1, 1, 2017-10-20, true, Left arm",
                "vc-dtap-ipv-hib, gen-2m-dtap, on-2m, 1, 2015-03-12, true, null"), record.doses.map { it.line() })
        // The ignored scheduled dose adds gen-2m-pcv. The ignored recurring dose adds gen-flu
        // followed by its date, 2016-10-15 → gen-flu20161015.
        assertEquals(listOf("gen-2m-pcv", "gen-flu20161015"), record.ignoredGenerators)
        assertEquals(mapOf("gen-2m-pcv" to "Parent declined"), record.doseComments)
        // Doses that cannot be kept are written to the notes: both custom doses, the unknown
        // vaccine 99 with its comment, and the dose before birth, which appears as MMR. Dates use
        // the same medium format as day().
        assertEquals("--------\nConversion summary - ${LocalDate.now().getMediumDateString()}\n\n" +
                "Health card number: 1234-567-890\n" +
                "Influenza - Inf -> Inf\nReceived on ${day(2018, 10, 10)}\n" +
                "Yellow Fever - YF - \nReceived on ${day(2019, 5, 1)}\n" +
                "Unknown - 99\nScheduled for ${day(2016, 1, 5)}\nIgnored\nComments: Lost card\n" +
                "MMR\nReceived on ${day(2014, 12, 1)}\n--------", record.notes)
        // There is one conversion item per summarized dose, each tied to the migrated record. Only
        // the mapped custom dose has a concept id, and only the dose before birth is marked too
        // young.
        assertEquals(listOf("Influenza, Inf, vc-inf, false", "Yellow Fever, YF, null, false", "Unknown, Unknown, null, false",
                "Measles, mumps and rubella vaccine, MMR, null, true"),
                SQLite.select().from(JavelinConversionItem::class.java).queryList().map {
                    assertEquals(record.recordId, it.recordId)
                    "${it.customTerm}, ${it.customAbbreviation}, ${it.conceptId}, ${it.isTooYoung}"
                })
        assertTrue(file(UpdateManager.FILE_V1_RECORDS))
        // The visits' and doses' alarms are cancelled
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun javelin1RecordsMigrate() = assertJ1Migrated { it }

    @Test
    fun javelin1BaseRecordsMigrate() = assertJ1Migrated { base(it)!! }

    /**
     * An active OPH integration becomes a PHU integration with its consent; an inactive one is
     * dropped and the health card id goes to the notes. Text is trimmed, then cut (safeTrim).
     */
    private fun assertJ1Migrated(form: (Any) -> Any) {
        // The two records differ only in whether their integration is active.
        app.writeLegacy(listOf(form(j1Record(active = true)), form(j1Record(active = false))))

        updateManager.migrateRecords(UpdateManager.FILE_RECORDS)

        // Descending relationship puts the record with 1 first; destructuring needs at least two
        // records.
        val (enrolled, other) = records().sortedByDescending { it.relationship }
        for (record in listOf(enrolled, other)) {
            // Both records get the trimmed, cut name; health card handling is checked separately
            // below.
            assertEquals(listOf("Ben".padEnd(150, 'n'), "Lee", 0, "2016-02-01", "ON", "1", "Dr. Who", "ottawa", true),
                    record.run { listOf(firstName, lastName, gender, birthdate.toJson(), region, scheduleId, doctor, cityId, isIgnoredPagesHidden) })
            assertEquals(listOf("tn-priorix, null, -2, null, 2017-02-01, true, null, 00123, null, 2018-01-01",
                    "vc-dtap-ipv-hib, gen-2m-dtap, on-2m, 1, 2016-04-01, true, Fine, null, L123, null"),
                    record.doses.map { it.line() + ", ${it.gtin}, ${it.lotNumber}, ${it.expiry?.toJson()}" })
            assertEquals(listOf("gen-2m-pcv"), record.ignoredGenerators)
            assertEquals(mapOf("gen-2m-pcv" to "Later"), record.doseComments)
        }
        assertEquals(listOf(1, -1), listOf(enrolled.relationship, other.relationship))
        // The inactive record's notes gain a health card line after a newline, with the card's
        // spaces kept.
        assertEquals(listOf("Allergic to eggs", "Allergic to eggs\nHealth card number:  9876-543-210"), listOf(enrolled.notes, other.notes))
        assertTrue(other.integrations.isEmpty())
        val integration = enrolled.integrations.single() as PHUIntegration
        // The missing address2 becomes an empty string, and ohip is the trimmed health card.
        assertEquals(listOf("Carl", "Lee", "9876-543-210", "6135550100", "1 Main St", "", "K1A 0B1", "28"),
                integration.run { listOf(guardianFirstName, guardianLastName, ohip, phoneNumber, address1, address2, postalCode, phuId) })
        val consent = SQLite.select().from(DBConsent::class.java).querySingle()!!
        // The consent points at the integration id, keeps the original offset timestamp, and has
        // version 1.
        assertEquals(listOf(integration.integrationId, "PHUIntegration", "2017-05-01T09:30:00-04:00", 1),
                listOf(consent.parentId, consent.name, consent.date.toJson(), consent.version))
        assertTrue(file(UpdateManager.FILE_J1_RECORDS))
    }

    private fun records(): List<Record> = SQLite.select().from(DBRecord::class.java).queryList().map { it.toJavelin() }

    /**
     * Formats the dose fields compared in both record tests as one comma-separated line; nulls
     * print as null.
     */
    private fun Dose.line() = "$conceptId, $generatorId, $pageId, $scheduleId, ${date?.toJson()}, $isReceived, $comments"

    private fun day(year: Int, month: Int, day: Int) = LocalDate.of(year, month, day).getMediumDateString()

    private fun file(name: String) = app.getFileStreamPath(name).exists()

    /**
     * True while a table named OPHIntegration still appears in sqlite_master.
     */
    private fun ophTable() = userDB.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", arrayOf("OPHIntegration")).use { it.count > 0 }

    private fun alarms() = shadowOf(alarmManager).scheduledAlarms

    /** An alarm of the old app's local notification [id] */
    private fun alarm(id: Int) = alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
            PendingIntent.getBroadcast(app, id, Intent(app, LocalNotificationReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

    /** Alarms the old app kept the ids of in its "Notifications" file */
    private fun oldAlarms(vararg ids: Int) {
        ids.forEach { alarm(it) }
        // The ids are serialized as an ArrayList of Integers, the form the alarm migration reads
        // from the Notifications file.
        app.openFileOutput("Notifications", 0).use { ObjectOutputStream(it).writeObject(ArrayList(ids.toList())) }
    }

    companion object {
        /**
         * IF NOT EXISTS lets the version loop recreate the table on each pass without error.
         */
        private const val CREATE_OPH = "CREATE TABLE IF NOT EXISTS OPHIntegration (integrationId TEXT, recordId TEXT, " +
                "guardianFirstName TEXT, guardianLastName TEXT, ohip TEXT, phoneNumber TEXT, address1 TEXT, address2 TEXT, postalCode TEXT)"
    }
}
