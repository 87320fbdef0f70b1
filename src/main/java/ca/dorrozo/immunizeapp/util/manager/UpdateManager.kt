package ca.dorrozo.immunizeapp.util.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Environment
import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.AppUpdate
import ca.dorrozo.immunizeapp.model.JavelinConversionItem
import ca.dorrozo.immunizeapp.model.db.DBCity
import ca.dorrozo.immunizeapp.model.db.DBCity_Table
import ca.dorrozo.immunizeapp.model.db.DBConsent
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator_Table
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration
import ca.dorrozo.immunizeapp.model.db.DBSchedule
import ca.dorrozo.immunizeapp.model.db.DBVaccine
import ca.dorrozo.immunizeapp.model.db.DBVaccineConcept
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1BaseIntegration
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1BaseOPHIntegration
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1BaseRecord
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1Dose
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1Integration
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1OPHIntegration
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1Record
import ca.dorrozo.immunizeapp.model.migration.v1.AgeRange
import ca.dorrozo.immunizeapp.model.migration.v1.BaseRecord
import ca.dorrozo.immunizeapp.model.migration.v1.BaseRecurringVaccination
import ca.dorrozo.immunizeapp.model.migration.v1.BaseVisit
import ca.dorrozo.immunizeapp.model.migration.v1.City
import ca.dorrozo.immunizeapp.model.migration.v1.Gender
import ca.dorrozo.immunizeapp.model.migration.v1.IgnoredType
import ca.dorrozo.immunizeapp.model.migration.v1.NotificationIds
import ca.dorrozo.immunizeapp.model.migration.v1.RecurringVaccination
import ca.dorrozo.immunizeapp.model.migration.v1.V1Record
import ca.dorrozo.immunizeapp.model.migration.v1.Visit
import ca.dorrozo.immunizeapp.model.migration.v1.dose.BaseDose
import ca.dorrozo.immunizeapp.model.migration.v1.dose.BaseDoseOther
import ca.dorrozo.immunizeapp.model.migration.v1.dose.BaseDoseRecurring
import ca.dorrozo.immunizeapp.model.migration.v1.dose.BaseDoseScheduled
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseOther
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseRecurring
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseScheduled
import ca.dorrozo.immunizeapp.model.migration.v1.dose.V1Dose
import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.DoseSkeleton
import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.RecurringVaccinationSkeleton
import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.VisitSkeleton
import ca.dorrozo.immunizeapp.util.Prefs
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.immunizeapp.util.receiver.LocalNotificationReceiver
import ca.dorrozo.immunizeapp.util.service.DataDownloadService
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.user.Record
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lanverio.suitcase.date.NullDatePref
import com.lanverio.suitcase.date.extensions.getMediumDateString
import com.lanverio.suitcase.io.getFile
import com.lanverio.suitcase.io.stringFromRaw
import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.util.BaseUpdateManager
import com.lanverio.suitcase.util.Device
import com.lanverio.suitcase.util.Utils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.io.StreamCorruptedException
import kotlin.io.deleteRecursively
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * The injected prefs, alarmManager, gson and javelinManager are used by needsUpdate and the
 * migrations below. firstOpen yields the same 50040218 that is passed to BaseUpdateManager here,
 * while every other migration yields the version it is given.
 */
class UpdateManager(private val context: Context, private val sharedPrefs: SharedPreferences,
                    private val gson: Gson, private val alarmManager: AlarmManager,
                    private val imsConfigPref: NullDatePref, private val imsContentPref: NullDatePref,
                    private val imsBannersPref: NullDatePref, private val imsCitiesPref: NullDatePref,
                    private val imsOutbreaksPref: NullDatePref, private val imsVaccinesPref: NullDatePref,
                    private val imsDiseasesPref: NullDatePref, private val imsPHUPref: NullDatePref,
                    private val syncUpdatePref: BooleanPref, private val javelinManager: JavelinManager):
        BaseUpdateManager(sharedPrefs, 50040218, "Version") {

    /**
     * @return True if we need to update the app, false otherwise
     */
    override fun needsUpdate(): Boolean {
        // The base class decides whether an update is due; this override only adds side effects
        // and returns that answer unchanged.
        val needsUpdate = super.needsUpdate()

        // All eight ims date prefs are cleared before DataDownloadService.start, so the download
        // begins with none of them set.
        if (needsUpdate) {
            // Clear the saved IMS dates
            imsConfigPref.clear()
            imsContentPref.clear()
            imsBannersPref.clear()
            imsCitiesPref.clear()
            imsVaccinesPref.clear()
            imsDiseasesPref.clear()
            imsOutbreaksPref.clear()
            imsPHUPref.clear()

            // Manually sync data
            DataDownloadService.start(context, localDownload = true)
        }
        // False here means none of the prefs were touched and no download was started.
        return needsUpdate
    }

    /**
     * The base class's own finish step runs first, then an AppUpdate row is saved with a fixed
     * version string, whatever version the migrations reached.
     */
    override fun onUpdateFinished() {
        super.onUpdateFinished()

        // Save the version we updated to
        AppUpdate(version = "5.0.8 (32218)").save()
    }

    // Migrations
    private val firstOpen = Migration(version = -1) {
        // Set up the .nomedia file
        context.getFile(".nomedia")

        // This lambda ignores its argument and yields 50040218, the number given to
        // BaseUpdateManager, rather than the -1 it was registered with.
        50040218
    }

    /**
     * Version 9 step. Each external directory is checked with exists before deleteRecursively,
     * which returns false rather than throwing when it cannot delete, and that result is not
     * checked. context.deleteFile also just returns false for a name that is not there, so running
     * this on a device that never had these files does nothing harmful to the flow.
     */
    private val v1Dot1Dot0 = Migration(version = 9) { version ->
        // All items here are stored on the external storage
        // Delete alerts that used to be on the external storage
        var file = File(Environment.getExternalStorageDirectory(), "alerts")
        if (file.exists()) {
            file.deleteRecursively()
        }

        // Delete provincial schedules that used to be on the external storage
        file = File(Environment.getExternalStorageDirectory(), "provincialschedules")
        if (file.exists()) {
            file.deleteRecursively()
        }

        // Delete the vaccine sheets that used to be on the external storage
        file = File(Environment.getExternalStorageDirectory(), "vaccinesheets")
        if (file.exists()) {
            file.deleteRecursively()
        }

        // Remove the internal alerts and diseases
        context.deleteFile("Alerts")
        context.deleteFile("diseases")
        context.deleteFile("Official_Vaccines")

        // Remove shared prefs from the old shared prefs
        val oldPrefs = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
        // One editor serves two batches: the two removals, applied before the copy, and the clear,
        // applied after it. Each batch is committed by its own apply call.
        val oldEditor = oldPrefs.edit()
        oldEditor.remove("master_passwords")
        oldEditor.remove("language_chosen")
        // Applied before the copy below, so these two are not copied over
        oldEditor.apply()

        // Save all the data over to the new SharedPreferences
        val prefs = sharedPrefs.edit()
        // oldPrefs.all gives a map of every key still in shared_preferences, which is copied into
        // sharedPrefs key by key with the matching typed put.
        oldPrefs.all.forEach {
            val key = it.key
            // The explicit casts are needed because value is a property of Map.Entry and cannot be
            // smart-cast. A value of any other type, such as a string set, matches no branch and
            // is not copied, and the clear below then removes it from the old file too.
            when (it.value) {
                is Boolean -> prefs.putBoolean(key, it.value as Boolean)
                is Float -> prefs.putFloat(key, it.value as Float)
                is Int -> prefs.putInt(key, it.value as Int)
                is Long -> prefs.putLong(key, it.value as Long)
                is String -> prefs.putString(key, it.value as String)
            }
        }
        // The copy is applied to sharedPrefs before the old file is cleared, so each copied key is
        // written to the new store before it leaves the old one.
        prefs.apply()

        // Delete all the old shared prefs once saved somewhere else
        oldEditor.clear()
        oldEditor.apply()

        // Delete the old records
        context.deleteFile("records")

        // Yielding the version received, as every step after firstOpen does.
        version
    }

    /**
     * Version 21 step: removes the internal file named by FILE_OLD_RECORDS; a missing file makes
     * deleteFile return false and nothing else happens.
     */
    private val v1Dot1Dot1 = Migration(version = 21) { version ->
        context.deleteFile(FILE_OLD_RECORDS)

        version
    }

    /**
     * Version 44 step. The external ImmunizeCA folder is deleted only when Device.isApiLevel(23)
     * is false; the preference removals below run in both cases.
     */
    private val v2Dot0Dot0 = Migration(version = 44) { version ->
        if (!Device.isApiLevel(23)) {
            // Delete the old external ImmunizeCA folder
            val file = File(Environment.getExternalStorageDirectory(), "ImmunizeCA")
            file.deleteRecursively()
        }

        // Clear preferences no longer used
        val prefs = sharedPrefs.edit()
        // These keys are removed from sharedPrefs, the store that v1Dot1Dot0 copied the old
        // preferences into.
        prefs.remove("date")
        prefs.remove("security_question")
        prefs.remove("security_answer")
        prefs.apply()

        version
    }

    /**
     * Version 59 step. It reads a serialized list of numbers from the internal Notifications file
     * and cancels, for each number, the broadcast PendingIntent built with that number as request
     * code and an Intent for LocalNotificationReceiver. AlarmManager.cancel matches alarms by an
     * equal Intent and request code, so the Intent here has to be built the same way the alarms
     * were scheduled.
     */
    private val v2Dot1Dot0 = Migration(version = 59) { version ->
        try {
            val fis = context.openFileInput("Notifications")
            // The ObjectInputStream constructor reads the stream header, so a file that is not
            // serialized data fails here and is handled by the generic catch below.
            val ois = ObjectInputStream(fis)
            // A missing file throws FileNotFoundException and is only logged. The streams are
            // closed once read.
            val notifications = ois.use { it.readObject() }

            // Cancel any active notifications
            if (notifications is List<*>) {
                val intent = Intent(context, LocalNotificationReceiver::class.java)
                // Each element is cast to Number and then toInt, so a list of Integer or Long
                // values both work. Example: a list holding 3 and 7 cancels the two alarms with
                // request codes 3 and 7. An element that is not a Number throws
                // ClassCastException, the generic catch logs it, and the ids after it are not
                // cancelled.
                notifications.map { PendingIntent.getBroadcast(context, (it as Number).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT) }.forEach {
                    alarmManager.cancel(it)
                }
            }

        } catch (e: FileNotFoundException) {
            // When the file is absent nothing is cancelled, and the migration still yields its
            // version.
            Timber.e("Error: Local Notification Ids File Not Found")
        } catch (e: Exception) {
            // Any other read or cast failure is only logged, so this step never stops the later
            // migrations.
            Timber.e(e, "Error loading Local Notification Ids from internal storage")
        }

        version
    }

    /**
     * Version 76 step: two unused preference keys and one internal file are removed.
     */
    private val v2Dot4Dot0 = Migration(version = 76) { version ->
        // Clear preferences no longer used
        val prefs = sharedPrefs.edit()
        prefs.remove("if_modified_since_cities")
        prefs.remove("if_modified_since_content")
        prefs.apply()

        // Delete extra files from the internal file system
        context.deleteFile("Vaccinations")
        version
    }

    /**
     * Version 121 step. It sets syncUpdatePref, deletes the listed internal files, removes the
     * listed keys from sharedPrefs, waits for the admin data flag and then converts the Records
     * file through migrateRecords.
     */
    private val v3Dot0Dot0 = Migration(version = 121) { version ->
        syncUpdatePref.value = true

        // Delete the old OPH config as well as the remaining raw files we're not using anymore
        val deleteFiles = arrayOf("oph_config", "Config", "Vaccines", "Outbreaks", "Schedules", "Diseases",
                "Banners", "Cities", "generic_concepts", "trade_name_concepts", "disease_concepts")
        // deleteFile returns false for names that do not exist, so each name can be listed whether
        // or not a given device ever stored it.
        deleteFiles.forEach { context.deleteFile(it) }

        // Remove old preferences no longer used in this version
        val prefs = sharedPrefs.edit()
        prefs.remove("password")
        prefs.remove("hint")
        prefs.remove("city_id")
        prefs.remove("google_drive_account")
        prefs.remove("google_drive_id")
        prefs.remove("drive_backup_date")
        prefs.remove("google_drive_enabled")
        prefs.remove("push_notifications")
        prefs.remove("oph_auto_send")
        prefs.remove("oph_token_expiry")
        prefs.remove("cookie")
        prefs.remove("email")
        prefs.remove("name")
        prefs.remove("oph_token")
        prefs.remove("oph_password")
        prefs.remove("oph_email")
        prefs.remove("oph_consenter_first_name")
        prefs.remove("oph_consenter_last_name")
        prefs.apply()

        // Migrate the old records
        // They are looked up in the bundled admin data, which needsUpdate started saving on
        // another thread: wait until it is saved, for 30 seconds at most
        val waitUntil = System.currentTimeMillis() + 30000
        // The loop checks Prefs.ADMIN_DOWNLOAD_COMPLETE every 100 ms and blocks the calling thread
        // with Thread.sleep, so it makes at most about 300 checks before the 30000 ms deadline. It
        // ends at the first check that finds the flag true; if the deadline passes first, the loop
        // still ends and migrateRecords runs anyway.
        while (!sharedPrefs.getBoolean(Prefs.ADMIN_DOWNLOAD_COMPLETE, false) && System.currentTimeMillis() < waitUntil) {
            Thread.sleep(100)
        }
        // FILE_RECORDS is "Records"; migrateRecords logs and returns when the file is missing, so
        // this step still yields its version.
        migrateRecords(FILE_RECORDS)
        version
    }

    /**
     * Version 175 step. It copies every row of the raw OPHIntegration table of UserDB into a saved
     * DBPHUIntegration with type "PHUIntegration" and phuId "28", then drops the table.
     */
    private val v3Dot2Dot0 = Migration(version = 175) { version ->
        // Move all the old OPH integrations into the new PHUIntegration table
        val db = FlowManager.getWritableDatabase(UserDB::class.java)
        // Checking first means a database without the table, including one where this step already
        // dropped it, yields the version without touching anything.
        if (!tableExists(db, "OPHIntegration")) {
            Timber.i("Table doesn't exist. Aborting OPHIntegration to PHUIntegration migration.")
            return@Migration version
        }

        // SELECT * is used and each column is then read by name through getQueryValue, so the
        // column order of the old table does not matter.
        val c = db.rawQuery("SELECT * FROM OPHIntegration", null)
        try {
            // On an empty table moveToFirst is false, no row is saved, and the table is still
            // dropped below.
            if (c.moveToFirst()) {
                do {
                    // Convert the old integration to the new PHU integration and save it
                    DBPHUIntegration(getQueryValue(c, "integrationId"), "PHUIntegration",
                            getQueryValue(c, "recordId"), getQueryValue(c, "guardianFirstName"),
                            getQueryValue(c, "guardianLastName"), getQueryValue(c, "ohip"),
                            getQueryValue(c, "phoneNumber"), getQueryValue(c, "address1"),
                            getQueryValue(c, "address2"), getQueryValue(c, "postalCode"),
                            phuId = "28").save()
                } while (c.moveToNext())
            }
        } finally {
            // The table is dropped only after every row is saved. An exception before then leaves
            // it in place, and the cursor is closed either way.
            c.close()
        }

        // Get rid of the old OPHIntegrations
        db.execSQL("DROP TABLE IF EXISTS OPHIntegration")
        // Reached only once the copy loop has finished, because an exception thrown inside it
        // passes straight out of this lambda.
        version
    }

    /**
     * Listed in ascending version order: -1, 9, 21, 44, 59, 76, 121, 175.
     */
    override val migrations: List<Migration> = mutableListOf(firstOpen, v1Dot1Dot0, v1Dot1Dot1, v2Dot0Dot0,
            v2Dot1Dot0, v2Dot4Dot0, v3Dot0Dot0, v3Dot2Dot0)

    /**
     * Checks sqlite_master for a row whose tbl_name equals tableName. The name is passed as a
     * bound argument rather than being put into the SQL text.
     */
    private fun tableExists(sqLiteDatabase: DatabaseWrapper, tableName: String): Boolean {
        val c = sqLiteDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                arrayOf(tableName))
        // moveToFirst is true when at least one row matched; apply closes the cursor and still
        // returns that Boolean.
        return c.moveToFirst().apply {
            c.close()
        }
    }

    /**
     * Every column is read as a string through the cursor's own conversion, so the
     * DBPHUIntegration constructor gets strings only.
     */
    private fun getQueryValue(cursor: Cursor, parameter: String): String {
        // A NULL column gives "", as the PHUIntegration table loads it
        return cursor.getString(cursor.getColumnIndex(parameter)) ?: ""
    }

    /**
     * Attempts to load old records and migrate them
     * @param fileName Name of the file to read
     */
    fun migrateRecords(fileName: String) {
        // Both streams are nullable vars so the finally block can close whichever ones were opened
        // before a failure.
        var fis: InputStream? = null
        var input: MigrationInputStream? = null

        try {
            // Open the records file in read mode
            fis = context.openFileInput(fileName)
            // The first pass reads with base left false, so old class names resolve to the full V1
            // and J1 classes.
            input = MigrationInputStream(fis)

            // Try the version 1 records first
            try {
                // Read the data
                val records = input.readObject() as List<*>
                // An empty list migrates nothing and still returns without the base retry.
                if (records.isNotEmpty()) {
                    // The class of the first element decides which converter runs. A list that
                    // mixes types fails the cast in map, and the outer catch logs it and converts
                    // nothing from that list.
                    if (records[0] is V1Record) {
                        Timber.i("Successfully loaded v1 records")
                        migrateV1Records(records.map { it as V1Record })
                    } else if (records[0] is J1Record) {
                        Timber.i("Successfully loaded J1 records")
                        migrateJavelin1Records(records.map { it as J1Record })
                    }
                }
                // Returning from inside the try still runs the finally block, which closes both
                // streams.
                return
            } catch (e: StreamCorruptedException) {
                // Wrong version, try the base
                fis.close()
                // Only a StreamCorruptedException thrown while reading in this inner try leads to
                // the retry; any other failure goes to the outer catches and ends the method.
                input.close()

                Timber.e("Wrong version, trying the base")
            }

            // Open the file again
            fis = context.openFileInput(fileName)
            input = MigrationInputStream(fis)
            // With base true, MigrationInputStream maps the older class names to the Base classes
            // and the J1 record and integration names to their J1Base classes.
            input.base = true

            // Read the data
            val records = input.readObject() as List<*>
            if (records.isNotEmpty()) {
                // Base records are converted one by one, with convertToRecord for V1 and
                // convertToJ1Record for J1, so the same two migrate methods handle both passes.
                if (records[0] is BaseRecord) {
                    Timber.i("Successfully loaded v1 base records")
                    migrateV1Records(records.map {
                        (it as BaseRecord).convertToRecord()
                    }.toList())
                } else if (records[0] is J1BaseRecord) {
                    Timber.i("Successfully loaded J1 base records")
                    migrateJavelin1Records(records.map {
                        (it as J1BaseRecord).convertToJ1Record()
                    }.toList())
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file is an expected case here: it is logged and no record is migrated.
            Timber.e("No records found, aborting")
        } catch (e: Exception) {
            // Any other failure, including a second corrupt read or a failed cast, ends the
            // migration with just a log entry.
            Timber.e(e, "Error loading records, aborting")
        } finally {
            // Closing both is harmless: closing the object stream also closes the file stream
            // under it, and a second close on an already closed stream is ignored.
            try {
                fis?.close()
            } catch (e: IOException) {
                // Ignore
            }
            try {
                input?.close()
            } catch (e: IOException) {
                // Ignore
            }
        }
    }

    /**
     * Migrates a list of [oldRecords] from the Javelin 1 standard to the Javelin 2 standard
     */
    private fun migrateJavelin1Records(oldRecords: List<J1Record>) {
        // Save the old records in a separate location for potential recovery
        try {
            // The J1 list is copied unchanged to FILE_J1_RECORDS before any conversion; if this
            // write fails, the error is logged and the conversion still runs.
            val fos = context.openFileOutput(FILE_J1_RECORDS, Context.MODE_PRIVATE)
            val os = ObjectOutputStream(fos)
            os.writeObject(oldRecords)
            // The object stream is closed first so its buffered bytes are flushed into fos before
            // fos itself is closed.
            os.close()
            fos.close()
            Timber.i("Successfully saved J1 records in new location")
        } catch (e: Exception) {
            Timber.e(e, "Error saving J1 records in new location")
        }

        // Start the conversion
        try {
            // Each record sits in its own try, so a failure loses just that record and the loop
            // moves on to the next.
            oldRecords.forEach {
                try {
                    val json = JsonObject()

                    // Add the general information
                    val recordId = Utils.uuid()
                    // A fresh recordId is generated per record and written into each dose and
                    // integration, which ties them to the new Record.
                    json.addProperty("recordId", recordId)
                    // safeTrim keeps null as null, and Gson's addProperty stores a null value as
                    // JSON null; otherwise the name is trimmed and cut to at most 150 characters.
                    json.addProperty("firstName", it.firstName.safeTrim(150))
                    json.addProperty("lastName", it.lastName.safeTrim(150))
                    json.addProperty("gender", it.gender)
                    json.addProperty("birthdate", it.birthdate.toString())
                    json.addProperty("region", it.region)
                    json.addProperty("scheduleId", it.scheduleId)
                    // Assume not enrolled to start with
                    json.addProperty("relationship", -1)
                    json.addProperty("doctor", it.doctor.safeTrim(255))
                    json.addProperty("cityId", it.cityId)
                    json.addProperty("isIgnoredPagesHidden", it.hideIgnoredPages)

                    // Add the ignored generators
                    val ignored = JsonArray()
                    // A null list gives an empty array, and null entries inside the list are
                    // dropped.
                    it.ignoredGenerators?.filterNotNull()?.forEach {
                        ignored.add(it)
                    }
                    json.add("ignoredGenerators", ignored)

                    // Add the dose comments
                    val comments = JsonObject()
                    // Comments whose value is null are skipped; the others keep their key and are
                    // trimmed to 2048 characters.
                    it.doseComments?.let { item ->
                        item.filter { it.value != null }.forEach {
                            comments.addProperty(it.key, it.value.safeTrim(2048))
                        }
                    }
                    json.add("doseComments", comments)

                    // We have no consents to migrate
                    val consents = JsonArray()
                    json.add("consents", consents)

                    val doses = JsonArray()

                    // Convert the doses over
                    it.doses?.forEach {
                        // Every dose gets a new doseId. lastUpdated and expiry are null-safe, so a
                        // missing value becomes JSON null rather than the text "null".
                        val dose = JsonObject()

                        dose.addProperty("doseId", Utils.uuid())
                        dose.addProperty("lastUpdated", it.lastUpdated?.toString())
                        dose.addProperty("recordId", recordId)
                        dose.addProperty("conceptId", it.conceptId)
                        dose.addProperty("generatorId", it.generatorId)
                        dose.addProperty("pageId", it.pageId)
                        dose.addProperty("scheduleId", it.scheduleId)
                        dose.addProperty("date", it.date.toString())
                        dose.addProperty("isReceived", it.received)
                        dose.addProperty("gtin", it.gtin.safeTrim(50))
                        dose.addProperty("lotNumber", it.lotNumber.safeTrim(50))
                        dose.addProperty("expiry", it.expiry?.toString())
                        dose.addProperty("comments", it.comments.safeTrim(2048))

                        doses.add(dose)
                    }
                    json.add("doses", doses)

                    // Add the notes
                    var notes = it.notes ?: ""

                    // Add the enrollment data to PHU integration
                    val healthCardId = it.healthCardId
                    // enrolled turns true only inside the loop below, when at least one
                    // integration is active.
                    var enrolled = false
                    val integrations = JsonArray()
                    val oph = it.integrations
                    // Each integration is cast to J1OPHIntegration; a different type throws
                    // ClassCastException, which the per-record catch logs, and the whole record is
                    // skipped.
                    oph?.map { it as J1OPHIntegration }?.forEach {
                        // return@forEach ends only this integration's pass; the loop continues
                        // with the next one. Any active integration also replaces the relationship
                        // of -1 with 1, since addProperty overwrites an existing key.
                        if (!it.active) {
                            // Skip inactive integrations
                            return@forEach
                        }

                        // Update the record relationship to be enrolled
                        json.addProperty("relationship", 1)

                        val integration = JsonObject()

                        // This integrationId is also written as the consent's parentId, which
                        // links the consent to this integration.
                        val integrationId = Utils.uuid()
                        integration.addProperty("integrationId", integrationId)
                        integration.addProperty("type", "PHUIntegration")
                        integration.addProperty("recordId", recordId)

                        // Add the consent to the integration
                        val integrationConsents = JsonArray()

                        val consent = JsonObject()
                        consent.addProperty("consentId", Utils.uuid())
                        // Each active integration carries exactly one consent, built from its
                        // consentDateTime with version 1.
                        consent.addProperty("parentId", integrationId)
                        consent.addProperty("parentType", "PHUIntegration")
                        consent.addProperty("name", "PHUIntegration")
                        consent.addProperty("date", it.consentDateTime.toString())
                        consent.addProperty("version", 1)

                        integrationConsents.add(consent)
                        integration.add("consents", integrationConsents)
                        integration.addProperty("guardianFirstName", it.guardianFirstName.safeTrim(250))
                        integration.addProperty("guardianLastName", it.guardianLastName.safeTrim(250))
                        // The health card id comes from the record, not from the integration, and
                        // safeTrim without a limit only strips whitespace.
                        integration.addProperty("ohip", healthCardId.safeTrim())
                        integration.addProperty("phoneNumber", it.phoneNumber.safeTrim())
                        integration.addProperty("address1", it.address1.safeTrim(124))
                        integration.addProperty("address2", it.address2.safeTrim(124))
                        integration.addProperty("postalCode", it.postalCode.safeTrim())
                        integration.addProperty("phuId", "28")

                        integrations.add(integration)

                        // Only active integrations reach this line.
                        enrolled = true
                    }
                    json.add("integrations", integrations)

                    // A record with no active integration keeps its health card id as a line
                    // appended to its notes. Example: existing notes "abc" with a non-blank id
                    // become "abc", a newline, the formatted notes_health_card_id string, then a
                    // newline.
                    if (!enrolled) {
                        // Keep the health card id in the notes
                        if (healthCardId != null && !healthCardId.isBlank()) {
                            notes += "\n" + context.getString(R.string.notes_health_card_id,
                                    healthCardId) + "\n"
                        }
                    }

                    // The 2048-character cut is applied after the health card line is appended, so
                    // long existing notes can cut off that line.
                    json.addProperty("notes", notes.safeTrim(2048))

                    // Save the record
                    val record = gson.fromJson(json, Record::class.java)
                    javelinManager.clientBroadcast("CREATE", record)

                    // Save the consents
                    record.integrations.flatMap { it.consents }.forEach {
                        // The consents of the parsed Record's integrations are also saved one by
                        // one as DBConsent rows; a record without an active integration saves
                        // none.
                        val consent = DBConsent()
                        consent.fromJavelin(it)
                        consent.save()
                    }

                } catch (e: Exception) {
                    // A failure after the broadcast, such as while saving a consent, is caught
                    // here too, so the Record may already have been broadcast.
                    Timber.e(e, "Error converting J1 Record to J2")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error converting J1 Records to J2")
        }
    }

    /**
     * Migrates a list of [oldRecords] to Javelin Records
     * @param oldRecords List of V1 records
     */
    private fun migrateV1Records(oldRecords: List<V1Record>) {
        // Save the records with a different id for future backup
        try {
            // Same copy pattern as the J1 path: the V1 list is written unchanged to
            // FILE_V1_RECORDS before conversion, and a failure here is only logged.
            val fos = context.openFileOutput(FILE_V1_RECORDS, Context.MODE_PRIVATE)
            val os = ObjectOutputStream(fos)
            os.writeObject(oldRecords)
            os.close()
            fos.close()

            Timber.i("Successfully saved v1 records in new location")
        } catch (e: Exception) {
            Timber.e(e, "Error saving v1 records in new location")
        }

        // Load all the visit mappings
        val visitMappingType = object : TypeToken<List<VisitMapping>>() { }.type
        // The anonymous TypeToken subclass keeps the List<VisitMapping> type for gson. If parsing
        // fails the list is empty, so every visit lookup misses and page ids fall back to "-1" or
        // "-2".
        val allVisitMappings = try {
            gson.fromJson<List<VisitMapping>>(context.stringFromRaw(R.raw.javelin_visits_mapping),
                    visitMappingType)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing the visit mappings")
            listOf<VisitMapping>()
        }

        // Load all the custom code to concept id mappings
        val mappingType = object : TypeToken<List<Mapping>>() { }.type
        // A parse failure here gives no mappings, so every custom dose goes to the notes and
        // conversion table without a concept.
        val allMappings = try {
            gson.fromJson<List<Mapping>>(context.stringFromRaw(R.raw.javelin_custom_doses_mapping),
                    mappingType)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing the custom code mappings")
            listOf<Mapping>()
        }

        // Keep the mappings based on the analytics names
        val analyticsNameToConcept = allMappings.filter { it.source == 0 }

        // Save the notifications that should be canceled
        val notifications = mutableListOf<Int>()

        // Migrate each record
        try {
            // Every record is converted inside its own try, so one failure skips just that record.
            oldRecords.forEach { oldRecord ->
                try {
                    DBSchedule.allSchedules
                    // A record whose schedule is not found throws, the catch below logs it, and
                    // the record is skipped before any of its notification ids are collected.
                    val schedule = DBSchedule.get(oldRecord.mScheduleId.toString())
                            ?: throw IllegalStateException("Could not find schedule")
                    // A record with a null mCity gives a null city and gets no cityId. A query
                    // that throws skips the whole record, while a query with no match also gives
                    // null.
                    val city = try {
                        oldRecord.mCity?.let {
                            SQLite.select(DBCity_Table.cityId).from(DBCity::class)
                                    .where(DBCity_Table.n.eq(it.mName))
                                    .and(DBCity_Table.r.eq(it.mRegion))
                                    .querySingle()
                        }

                    } catch (e: Exception) {
                        Timber.e(e, "Error converting v1 Record to Javelin")
                        return@forEach
                    }

                    val json = JsonObject()

                    // Add the general information
                    val recordId = Utils.uuid()
                    json.addProperty("recordId", recordId)
                    json.addProperty("firstName", oldRecord.mFirstName.safeTrim(150))
                    json.addProperty("lastName", (oldRecord.mLastName ?: "").safeTrim(150))
                    // The gender is stored as the enum's ordinal, so its value depends on the
                    // declared order of Gender's constants.
                    json.addProperty("gender", oldRecord.mGender.ordinal)
                    // The Joda birth date is converted to a threetenbp LocalDate; date is then the
                    // bound used in every isTooYoung check below.
                    val date = oldRecord.mBirthDate.toLocalDate().convertJodaLocalDate()
                    // ISO_LOCAL_DATE gives text like 2010-03-05.
                    json.addProperty("birthdate", date.convertJodaLocalDateString())
                    json.addProperty("region", oldRecord.mRegion)
                    json.addProperty("scheduleId", schedule.scheduleId)
                    // Assume not enrolled to start with
                    json.addProperty("relationship", -1)
                    json.addProperty("doctor", (oldRecord.mDoctor ?: "").safeTrim(255))
                    // cityId is omitted entirely, rather than set to null, when no city matched.
                    if (city != null) {
                        json.addProperty("cityId", city.cityId)
                    }
                    json.addProperty("isIgnoredPagesHidden", oldRecord.mHideIgnoredVisits)

                    // Cancel any scheduled notifications
                    oldRecord.mVisits.forEach {
                        // The ids from every visit and dose are collected across all records and
                        // cancelled in a single pass after the loop, including ids from records
                        // that fail later in the conversion.
                        notifications.add(it.mNotificationIds.mOverdueId)
                        notifications.add(it.mNotificationIds.mUpcomingId)
                    }

                    // Converted doses
                    val doses = JsonArray()

                    // Ignored generators
                    val forceIgnored = JsonArray()

                    // Dose comments, keyed by the ignored generator id
                    val comments = JsonObject()

                    // Save the health card id as part of notes
                    var notes = ""
                    val healthCardId = oldRecord.mHealthCardId
                    // Unlike the J1 path, V1 records get no integrations, so a non-blank health
                    // card id always starts the notes.
                    if (healthCardId != null && !healthCardId.isBlank()) {
                        notes = context.getString(R.string.notes_health_card_id, healthCardId) + "\n"
                    }

                    // Convert the doses over
                    oldRecord.mDoses.forEach {
                        // Each dose has its own try, so a failing dose is logged and the record
                        // keeps its other doses.
                        try {
                            notifications.add(it.mNotificationIds.mOverdueId)
                            notifications.add(it.mNotificationIds.mUpcomingId)

                            // Its notification ids were already added above, so even a dose
                            // dropped here has its alarms cancelled. Unscheduled, not ignored and
                            // without comments, it is left out of the doses, the notes and the
                            // conversion table.
                            if (!it.isScheduled && !it.isIgnored() && it.mComments.isNullOrEmpty()) {
                                // Not worth saving this dose
                                return@forEach
                            }

                            // doseDate is compared with the birth date below: a dose dated before
                            // it is marked too young.
                            val doseDate = it.date.convertJodaLocalDate()

                            // Dose paths, in order: a custom dose, an unknown vaccine, a dose
                            // before the birth date, a DoseOther with a known vaccine, and last a
                            // scheduled or recurring dose that may match a generator.
                            if (it.isCustomDose()) {

                                // Custom doses
                                it as DoseOther
                                val dose = JsonObject()

                                // Use the travel ID just in case if it exists
                                var pageId = "-2"

                                // Check if it's a named old page id or if it's saved in as the vaccination id
                                if (it.mVisitId != -1) {
                                    // Example: mVisitId -1 with mTravel false gives "-1", mVisitId
                                    // -1 with mTravel true keeps "-2", and mVisitId 4 takes the
                                    // newId of the mapping whose oldId is 4, or "-1" when no
                                    // mapping has that oldId.
                                    val mapping = allVisitMappings.firstOrNull { visitMapping ->
                                        visitMapping.oldId == it.mVisitId
                                    }
                                    if (mapping == null) {
                                        Timber.e("Page Id not found for visit Id ${it.mVisitId}")
                                    }
                                    pageId = mapping?.newId ?: "-1"
                                } else if (!it.mTravel) {
                                    pageId = "-1"
                                }

                                // Check if it's a concept that can be saved
                                val analytics = "${it.mName}-${it.mCode}"
                                // The match ignores case: a dose with mName "Flu" and mCode "F"
                                // builds "Flu-F", which matches an analyticsNameCode of "flu-f".
                                val mapping = analyticsNameToConcept.firstOrNull {
                                    it.analyticsNameCode?.equals(analytics, true) ?: false
                                }
                                // concept is null both when no mapping matched and when
                                // DBVaccineConcept.get finds no concept for the mapped id.
                                val concept = mapping?.let { DBVaccineConcept.get(mapping.conceptId) }

                                // An unmapped custom dose becomes only a note line and a
                                // conversion item with a null conceptId; no dose is added for it.
                                if (concept == null) {
                                    // Not a concept that we can save
                                    // Add to the javelin conversion summary
                                    notes += it.mName + " - " + it.mCode + " - "
                                    // The note reads "name - code - " followed by the lines that
                                    // addNotes appends.
                                    notes = notes.addNotes(it.mReceived,
                                            it.isIgnored(),
                                            doseDate,
                                            it.mComments ?: "")

                                    // isTooYoung is true when the dose predates the birth date.
                                    val conversionItem = JavelinConversionItem(recordId = recordId,
                                            customTerm = it.mName,
                                            customAbbreviation = it.mCode,
                                            date = doseDate,
                                            isReceived = it.mReceived,
                                            conceptId = null,
                                            isTooYoung = doseDate.isBefore(date))

                                    // Save it in the database
                                    conversionItem.save()
                                    return@forEach
                                }

                                // We can save it as part of the dose list!
                                notes += it.mName + " - " + it.mCode + " -> " + concept.abbreviation

                                // Add to the summary/notes
                                notes = notes.addNotes(it.mReceived,
                                        it.isIgnored(),
                                        doseDate,
                                        it.mComments ?: "")

                                // Add it to the summary table for the user
                                val conversionItem = JavelinConversionItem(recordId = recordId,
                                        customTerm = it.mName,
                                        customAbbreviation = it.mCode,
                                        date = doseDate,
                                        isReceived = it.mReceived,
                                        conceptId = concept.conceptId,
                                        isTooYoung = doseDate.isBefore(date))

                                // Save it in the database
                                conversionItem.save()

                                // A mapped custom dose is kept twice: as a conversion item with
                                // the concept id and as a dose. It gets no generatorId or
                                // scheduleId, unlike the scheduled path.
                                dose.addProperty("doseId", Utils.uuid())
                                dose.addProperty("recordId", recordId)
                                dose.addProperty("conceptId", concept.conceptId)
                                dose.addProperty("pageId", pageId)
                                dose.addProperty("date", doseDate.convertJodaLocalDateString())
                                dose.addProperty("isReceived", it.mReceived)
                                dose.addProperty("comments", it.mComments.safeTrim(2048))
                                // lastUpdated is the conversion time with its offset, not a date
                                // taken from the old dose.
                                dose.addProperty("lastUpdated", ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))

                                doses.add(dose)
                                return@forEach
                            }

                            // Get the vaccine from the vaccination, some ids need to be special cased
                            val vaccineId = when (it.mVaccinationId) {
                                41 -> "14"
                                54 -> "70"
                                55 -> "72"
                                else -> it.mVaccinationId.toString()
                            }

                            // Example: mVaccinationId 54 looks up vaccine "70", while an id
                            // outside the three special cases, such as 12, looks up "12".
                            val vaccine = DBVaccine.get(vaccineId)
                            // No vaccine for that id
                            if (vaccine == null) {
                                // An unknown vaccine is recorded under the unknown string together
                                // with its old numeric id, and it is added to the conversion table
                                // with that string as both term and abbreviation.
                                Timber.e(IllegalArgumentException("Could not find vaccine with Id ${it.mVaccinationId}"))

                                // Add to the summary and Javelin conversion table
                                val name = context.getString(R.string.unknown)
                                notes += name + " - " + it.mVaccinationId
                                notes = notes.addNotes(it.mReceived,
                                        it.isIgnored(),
                                        doseDate,
                                        it.mComments ?: "")

                                val conversionItem = JavelinConversionItem(recordId = recordId,
                                        customTerm = name,
                                        customAbbreviation = name,
                                        date = doseDate,
                                        isReceived = it.mReceived,
                                        conceptId = null,
                                        isTooYoung = doseDate.isBefore(date))

                                // Save it in the database
                                conversionItem.save()

                                return@forEach
                            }

                            // The generator lookups below match on the parent concept, while the
                            // saved dose uses vaccine.conceptId.
                            val parentConcept = vaccine.concept.parentConceptId
                            // Example: with a birth date of 2010-03-05, a dose dated 2010-01-01
                            // becomes a conversion item with isTooYoung true and a note line, and
                            // no dose. Custom doses are handled before this check, so they only
                            // get the flag and can still be saved as doses.
                            if (doseDate.isBefore(date)) {
                                // We need to save the entry for the user
                                // Save the dose in the Javelin conversion summary
                                val conversionItem = JavelinConversionItem(recordId = recordId,
                                        customTerm = vaccine.displayTerm ?: "",
                                        customAbbreviation = vaccine.abbreviation ?: "",
                                        date = doseDate,
                                        isReceived = it.mReceived,
                                        conceptId = null,
                                        isTooYoung = true)

                                // Save it in the database
                                conversionItem.save()

                                // The note line starts with the vaccine abbreviation, and addNotes
                                // then appends the date, ignored and comments lines.
                                notes += vaccine.abbreviation

                                // Add to the notes
                                notes = notes.addNotes(it.mReceived,
                                        it.isIgnored(),
                                        doseDate,
                                        it.mComments ?: "")


                                return@forEach
                            }

                            // A non-custom DoseOther with a known vaccine gets a page id but never
                            // a generator or schedule id.
                            if (it is DoseOther) {
                                // Other doses with a known vaccine
                                var pageId: String?
                                if (it.mVisitId != -1) {
                                    // A visit id with no matching mapping is logged and falls back
                                    // to "-1".
                                    pageId = allVisitMappings.firstOrNull { visitMapping ->
                                        visitMapping.oldId == it.mVisitId
                                    }?.newId
                                    if (pageId == null) {
                                        Timber.e(IllegalStateException("Page Id not found for dose"))
                                        pageId = "-1"
                                    }
                                } else if (it.mTravel) {
                                    // Travel doses without a visit id use "-2"; other doses
                                    // without a visit id use "-1".
                                    pageId = "-2"
                                } else {
                                    pageId = "-1"
                                }

                                val dose = JsonObject()

                                dose.addProperty("doseId", Utils.uuid())
                                dose.addProperty("recordId", recordId)
                                dose.addProperty("conceptId", vaccine.conceptId)
                                dose.addProperty("pageId", pageId)
                                dose.addProperty("date", doseDate.convertJodaLocalDateString())
                                dose.addProperty("isReceived", it.mReceived)
                                dose.addProperty("comments", it.mComments.safeTrim(2048))
                                dose.addProperty("lastUpdated", ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))

                                doses.add(dose)
                                return@forEach
                            }

                            // Check if it's a recurring vaccination
                            var recurringId: String? = null
                            // A DoseScheduled takes the newId of its visit's mapping; a
                            // DoseRecurring uses its mRecurringId as text; any other dose type
                            // leaves recurringId null and gets "-1" below.
                            if (it is DoseScheduled) {
                                // Get the page id
                                val mapping = allVisitMappings.firstOrNull { visitMapping ->
                                    visitMapping.oldId == it.mVisitId
                                }
                                recurringId = mapping?.newId
                            } else if (it is DoseRecurring) {
                                // Set the recurring id
                                recurringId = it.mRecurringId.toString()
                            }

                            // Couldn't find the page id
                            if (recurringId == null) {
                                // A "-1" collection id normally matches no generator, which leaves
                                // generatorId null unless such a row exists.
                                Timber.e(IllegalStateException("Page Id not found for dose"))
                                recurringId = "-1"
                            }

                            // Check if we can find the generator id from the v1 schedule
                            val generator = SQLite.select().from(DBDoseGenerator::class)
                                    .where(DBDoseGenerator_Table.scheduleId.eq(schedule.scheduleId))
                                    .and(DBDoseGenerator_Table.collectionId.eq(recurringId))
                                    .and(DBDoseGenerator_Table.conceptId.eq(parentConcept))
                                    .querySingle()
                            // A generator must match the record's schedule, the collection id and
                            // the parent concept; querySingle gives null when none does.
                            var generatorId: String? = generator?.toJavelin()?.generatorId

                            // Default to the record's schedule
                            var scheduleId = oldRecord.mScheduleId.toString()
                            // Need to get the Visit's schedule in case it was added under a
                            // different schedule than the user's current one
                            it.visit?.apply {
                                // The visit's mScheduleId replaces the record's one when the dose
                                // has a visit, and that value is written as the dose's scheduleId
                                // below.
                                scheduleId = mScheduleId.toString()
                            }

                            // Example: the record's schedule is "3" and the visit's is "5"; when
                            // no generator matches under "3", a second lookup runs under "5". With
                            // no visit, or a visit on "3", no second lookup runs.
                            if (generatorId == null) {
                                // Don't check the current schedule if it's already this one
                                if (scheduleId != schedule.scheduleId) {
                                    val generatorSchedule = SQLite.select().from(DBDoseGenerator::class)
                                            .where(DBDoseGenerator_Table.scheduleId.eq(scheduleId))
                                            .and(DBDoseGenerator_Table.collectionId.eq(recurringId))
                                            .and(DBDoseGenerator_Table.conceptId.eq(parentConcept))
                                            .querySingle()
                                    generatorId = generatorSchedule?.toJavelin()?.generatorId
                                }
                            }

                            // An ignored, unreceived dose with a generator becomes an
                            // ignoredGenerators entry instead of a dose. Example: generatorId "g"
                            // for a recurring vaccination whose mMaxQuantity is 3 and a dose dated
                            // 2015-06-01 gives "g20150601" through BASIC_ISO_DATE; a mMaxQuantity
                            // of 1 keeps "g".
                            if (generatorId != null && !it.mReceived && it.isIgnored()) {
                                // Add it to the ignored generators
                                // Add the date on it if it's a multiple dose vaccination
                                var id: String = generatorId
                                if (it is DoseRecurring) {
                                    val recurringVaccination = it.recurringVaccination
                                    // A null recurringVaccination keeps the plain generator id.
                                    if (recurringVaccination != null && recurringVaccination.mMaxQuantity != 1) {
                                        id += doseDate.format(DateTimeFormatter.BASIC_ISO_DATE)
                                    }
                                }
                                forceIgnored.add(id)

                                // The comment is keyed by the same id as the ignored entry and,
                                // unlike the dose comments, is stored without safeTrim.
                                if (!it.mComments.isNullOrEmpty()) {
                                    // Add to the dose comments map
                                    comments.addProperty(id, it.mComments)
                                }
                                return@forEach
                            }

                            // Create the dose object
                            val dose = JsonObject()

                            // Every remaining dose is saved here: received doses, doses that are
                            // not ignored, and ignored doses without a generator.
                            dose.addProperty("doseId", Utils.uuid())
                            dose.addProperty("recordId", recordId)
                            dose.addProperty("conceptId", vaccine.conceptId)
                            // generatorId can still be null here, which gson stores as JSON null,
                            // and pageId is the recurring or page id found above.
                            dose.addProperty("generatorId", generatorId)
                            dose.addProperty("pageId", recurringId)
                            dose.addProperty("scheduleId", scheduleId)
                            dose.addProperty("date", doseDate.convertJodaLocalDateString())
                            dose.addProperty("isReceived", it.mReceived)
                            dose.addProperty("comments", it.mComments.safeTrim(2048))
                            dose.addProperty("lastUpdated", ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))

                            doses.add(dose)
                        } catch (e: Exception) {
                            Timber.e(e, "Error converting v1 Dose to Javelin")
                        }
                    }

                    // V1 records carry no enrollment data, so their consents and integrations are
                    // always empty.
                    json.add("consents", JsonArray())

                    // Save the doses
                    json.add("doses", doses)

                    json.add("integrations", JsonArray())

                    // Save the ignored generator ids
                    json.add("ignoredGenerators", forceIgnored)

                    // Save the comments
                    json.add("doseComments", comments)

                    // Non-empty notes are wrapped as: a dashed line, the conversion summary title
                    // with today's medium date, a blank line, the notes, and a closing dashed
                    // line.
                    if (!notes.isNullOrEmpty()) {
                        // Start with the title
                        var temp = "--------\n"
                        temp += context.getString(R.string.javelin_conversion_summary) + " - " +
                                LocalDate.now().getMediumDateString() + "\n\n"
                        temp += notes + "--------\n"

                        // The 2048-character cut applies to the whole wrapped text, so a long
                        // summary loses its end, the closing dashes first.
                        notes = temp
                    }

                    // Add the conversion displayable notes
                    json.addProperty("notes", notes.safeTrim(2048))

                    // Save the record
                    val record = gson.fromJson(json, Record::class.java)
                    // A record is broadcast only after all its doses were processed; a failure
                    // here is logged by the catch below.
                    javelinManager.clientBroadcast("CREATE", record)
                } catch (e: Exception) {
                    Timber.e(e, "Error converting v1 Record to Javelin")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error converting v1 Records to Javelin")
        }

        // Cancel all the notifications that have been converted over
        val intent = Intent(context, LocalNotificationReceiver::class.java)
        // Every collected id is cancelled, duplicates included, using the same receiver Intent and
        // each id as request code, after all records are done.
        notifications.map { PendingIntent.getBroadcast(context, it, intent, PendingIntent.FLAG_UPDATE_CURRENT) }.forEach {
            alarmManager.cancel(it)
        }
    }


    /**
     * Appends a "received on" or "scheduled for" line, then an "ignored" line and a comments line
     * when they apply, each starting on a new line.
     * The entry ends with a new line, as the health card line does, so the next entry and the
     * closing dashes start on their own line.
     */
    private fun String.addNotes(received: Boolean,
                                ignored: Boolean,
                                date: LocalDate,
                                comments: String): String {

        // Example: received true, not ignored and empty comments adds a newline, the received-on
        // string with the medium date, then a final newline.
        var notes = this

        // Received/Due date
        val id = if (received) R.string.notification_received_on else R.string.notification_scheduled_for
        // The received flag picks the wording: received-on for a given dose, scheduled-for
        // otherwise.
        notes += "\n" + context.getString(id, date.getMediumDateString())

        // Ignored
        if (ignored) {
            notes += "\n" + context.getString(R.string.ignored)
        }

        // Comments
        if (!comments.isNullOrEmpty()) {
            // comments is a non-null String here, so this test only skips an empty one.
            notes += "\n" + context.getString(R.string.dose_comments) + ": " + comments
        }

        // Callers build the next entry directly onto this trailing newline.
        notes += "\n"
        return notes
    }

    /**
     * Trims surrounding whitespace, then cuts to maxCharacters, with -1 meaning no cut. Example: "
     * abcdef " with 3 gives "abc"; null stays null; 0 gives "". Callers pass -1 or a non-negative
     * limit, since any other negative value makes substring throw.
     */
    private fun String?.safeTrim(maxCharacters: Int = -1): String? {
        if (this == null) {
            return null
        }

        var trimmed = this.trim()

        // min keeps substring in range for strings already shorter than the limit.
        if (maxCharacters != -1) {
            trimmed = trimmed.substring(0, min(trimmed.length, maxCharacters))
        }

        return trimmed
    }

    /**
     * Converts this Joda date to a [LocalDate]
     * @return [LocalDate] equivalent
     */
    private fun org.joda.time.LocalDate.convertJodaLocalDate(): LocalDate {
        // Joda's monthOfYear and threetenbp both count months from 1, so the three fields carry
        // over unchanged.
        return LocalDate.of(year, monthOfYear, dayOfMonth)
    }

    /**
     * Formats a threetenbp LocalDate with ISO_LOCAL_DATE, such as 2015-06-01.
     */
    private fun LocalDate.convertJodaLocalDateString(): String {
        return format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    /**
     * Filled by gson from the javelin_visits_mapping raw resource. oldId is matched against a
     * dose's mVisitId, and newId becomes the page id or recurring collection id; the defaults
     * remain when a key is absent.
     */
    inner class VisitMapping {
        val oldId: Int = 0
        val newId: String? = null
    }

    /**
     * Filled by gson from the javelin_custom_doses_mapping raw resource. Only entries with source
     * 0 are used, and their analyticsNameCode is matched case-insensitively against "name-code".
     */
    inner class Mapping {
        val conceptId: String? = null
        val source: Int = 0
        val analyticsNameCode: String? = null
    }

    /**
     * Replaces class names recorded in old serialized files with local migration classes while
     * reading. base picks the Base variants for the older package names and the J1Base variants
     * for the J1 record and integrations.
     */
    private inner class MigrationInputStream(input: InputStream) : ObjectInputStream(input) {
        var base: Boolean = false

        override fun readClassDescriptor(): ObjectStreamClass {
            // The stream's own descriptor is read first so its recorded class name can be matched.
            val desc = super.readClassDescriptor()

            // Example: with base false "ca.dorrozo.immunizeapp.object.Record" resolves to
            // V1Record, and with base true to BaseRecord. The model.v2 names map the same way
            // whatever base is.
            val klass: KClass<*>? = when (desc.name) {
                // Visit
                "ca.dorrozo.immunizeapp.model.v2.Visit" -> Visit::class
                "ca.dorrozo.immunizeapp.object.Visit" -> if (base) BaseVisit::class else Visit::class

                // BaseVisit
                "ca.dorrozo.immunizeapp.model.v2.BaseVisit" -> BaseVisit::class

                // RecurringVaccination
                "ca.dorrozo.immunizeapp.model.v2.RecurringVaccination" -> RecurringVaccination::class
                "ca.dorrozo.immunizeapp.object.RecurringVaccination" -> if (base) BaseRecurringVaccination::class else RecurringVaccination::class

                // BaseRecurringVaccination
                "ca.dorrozo.immunizeapp.model.v2.BaseRecurringVaccination" -> BaseRecurringVaccination::class

                // NotificationIds
                "ca.dorrozo.immunizeapp.model.v2.NotificationIds" -> NotificationIds::class
                "ca.dorrozo.immunizeapp.object.NotificationIds" -> NotificationIds::class

                // DoseScheduled
                "ca.dorrozo.immunizeapp.model.v2.dose.DoseScheduled" -> DoseScheduled::class
                "ca.dorrozo.immunizeapp.object.dose.DoseScheduled" -> if (base) BaseDoseScheduled::class else DoseScheduled::class

                // BaseDoseScheduled
                "ca.dorrozo.immunizeapp.model.v2.dose.BaseDoseScheduled" -> BaseDoseScheduled::class

                // DoseOther
                "ca.dorrozo.immunizeapp.model.v2.dose.DoseOther" -> DoseOther::class
                "ca.dorrozo.immunizeapp.object.dose.DoseOther" -> if (base) BaseDoseOther::class else DoseOther::class

                // BaseDoseOther
                "ca.dorrozo.immunizeapp.model.v2.dose.BaseDoseOther" -> BaseDoseOther::class

                // DoseRecurring
                "ca.dorrozo.immunizeapp.model.v2.dose.DoseRecurring" -> DoseRecurring::class
                "ca.dorrozo.immunizeapp.object.dose.DoseRecurring" -> if (base) BaseDoseRecurring::class else DoseRecurring::class

                // BaseDoseRecurring
                "ca.dorrozo.immunizeapp.model.v2.dose.BaseDoseRecurring" -> BaseDoseRecurring::class

                // Dose
                "ca.dorrozo.immunizeapp.model.v2.dose.Dose" -> V1Dose::class
                "ca.dorrozo.immunizeapp.object.dose.Dose" -> if (base) BaseDose::class else V1Dose::class

                // BaseDose
                "ca.dorrozo.immunizeapp.model.v2.dose.BaseDose" -> BaseDose::class

                // IgnoredType
                "ca.dorrozo.immunizeapp.model.v2.IgnoredType" -> IgnoredType::class
                "ca.dorrozo.immunizeapp.object.IgnoredType" -> IgnoredType::class

                // AgeRange
                "ca.dorrozo.immunizeapp.model.v2.AgeRange" -> AgeRange::class
                "ca.dorrozo.immunizeapp.object.AgeRange" -> AgeRange::class

                // City
                "ca.dorrozo.immunizeapp.model.v2.City" -> City::class
                "ca.dorrozo.immunizeapp.object.City" -> City::class

                // Gender
                "ca.dorrozo.immunizeapp.model.v2.Gender" -> Gender::class
                "ca.dorrozo.immunizeapp.object.Gender" -> Gender::class

                // Record
                "ca.dorrozo.immunizeapp.model.v2.Record" -> V1Record::class
                "ca.dorrozo.immunizeapp.object.Record" -> if (base) BaseRecord::class else V1Record::class

                // BaseRecord
                "ca.dorrozo.immunizeapp.model.v2.BaseRecord" -> BaseRecord::class


                // Dose Skeleton
                "ca.dorrozo.immunizeapp.model.v2.skeleton.DoseSkeleton" -> DoseSkeleton::class
                "ca.dorrozo.immunizeapp.object.skeleton.DoseSkeleton" -> DoseSkeleton::class

                // RecurringVaccination Skeleton
                "ca.dorrozo.immunizeapp.model.v2.skeleton.RecurringVaccinationSkeleton" -> RecurringVaccinationSkeleton::class
                "ca.dorrozo.immunizeapp.object.skeleton.RecurringVaccinationSkeleton" -> RecurringVaccinationSkeleton::class

                // Visit Skeleton
                "ca.dorrozo.immunizeapp.model.v2.skeleton.VisitSkeleton" -> VisitSkeleton::class
                "ca.dorrozo.immunizeapp.object.skeleton.VisitSkeleton" -> VisitSkeleton::class


                // Javelin 1
                // Dose
                "ca.dorrozo.javelin.data.model.user.Dose" -> J1Dose::class
                // Record
                "ca.dorrozo.javelin.data.model.user.Record" -> if (base) J1BaseRecord::class else J1Record::class

                // OPHIntegration
                "ca.dorrozo.javelin.data.model.user.integration.OPHIntegration" -> if (base) J1BaseOPHIntegration::class else J1OPHIntegration::class

                // Integration
                "ca.dorrozo.javelin.data.model.user.integration.Integration" -> if (base) J1BaseIntegration::class else J1Integration::class

                else -> null
            }

            // Returning the local class's descriptor in place of the stream's means the field data
            // that follows is read by the local class's layout, not the layout recorded in the
            // file.
            if (klass != null) {
                return ObjectStreamClass.lookup(klass.java)
            }
            // Names not matched above keep the stream's own descriptor and resolve in the usual
            // way.
            return desc
        }
    }

    /**
     * File names in the app's internal files directory, used with openFileInput, openFileOutput
     * and deleteFile.
     */
    companion object {
        /**
         * Read by v3Dot0Dot0 through migrateRecords.
         */
        const val FILE_RECORDS = "Records"
        const val FILE_OLD_RECORDS = "OLD_RECORDS"
        /**
         * Destination of the unchanged J1 list, written before the J1 conversion starts.
         */
        const val FILE_J1_RECORDS = "J1_RECORDS"
        /**
         * Destination of the unchanged V1 list, written before the V1 conversion starts.
         */
        const val FILE_V1_RECORDS = "V1_RECORDS"
    }
}
