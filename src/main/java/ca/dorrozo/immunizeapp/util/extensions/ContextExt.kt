package ca.dorrozo.immunizeapp.util.extensions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.widget.Toast

import androidx.core.content.FileProvider

import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.AppUpdate
import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.javelin.data.model.Status
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.result.Result

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.lanverio.suitcase.dialog.neutralDialog
import com.lanverio.suitcase.util.Utils
import com.lanverio.suitcase.util.extensions.getColorCompat
import com.lanverio.suitcase.util.extensions.getResourceId
import com.lanverio.suitcase.util.extensions.isPermissionGranted
import com.lanverio.suitcase.util.extensions.openPdf
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.io.File

import java.util.Calendar
import java.util.Locale

import okio.buffer
import okio.sink
import okio.source

import timber.log.Timber

/**
 * Smallest width does not change with rotation, so a device at 600dp or more counts as a tablet in
 * both orientations.
 */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

val Context.isLocationPermissionGranted
    get() = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.errorDialog(message: Int): MaterialDialog =
    neutralDialog(R.string.error, message, R.string.okay)

/**
 * Title and button arrive as string resource names and are resolved to ids at runtime; the message
 * is shown as given.
 */
fun Context.handleResult(result: Result, callback: ((MaterialDialog, DialogAction) -> Unit)? =
        null): MaterialDialog =
    neutralDialog(getResourceId("string", result.titleId),
            result.message, getResourceId("string", result.buttonId), callback)

/**
 * @return Color to be used as the background of status texts
 */
fun Context.getStatusColor(status: Int): Int {
    return getColorCompat(when (status) {
        // Status 2, 1 and 0 map to color resources; any other value, such as 4 for loading,
        // returns gray directly because Color.GRAY is already a color int, not a resource id.
        Status.RECEIVED ->
            R.color.green
        Status.APPROACHING ->
            R.color.yellow
        Status.OVERDUE ->
            R.color.red
        else ->
            return Color.GRAY
    })
}

/**
 * This authority must match a FileProvider declared for the app, or getUriForFile throws.
 */
fun Context.getUriForFile(file: File): Uri =
    FileProvider.getUriForFile(this, "ca.dorrozo.immunizeapp.fileProvider", file)

/**
 * Attempts to open a PDF for viewing
 * @param file File with the PDF to open
 */
fun Context.openPdf(file: File) {
    // ActivityNotFoundException here means no installed app can view PDFs.
    try {
        openPdf(getUriForFile(file))
    } catch (e: ActivityNotFoundException) {
        errorDialog(R.string.error_pdf_none)
    }
}

/**
 * Adds the given event to the phone calendar
 * @param date Date of the event
 * @param title Title of the event
 */
fun Context.addToCalendar(date: JLocalDate, title: String) {
    val cal = Calendar.getInstance()
    // Calendar months are zero-based, so month 3 becomes 2; the event always starts at 8:30 local
    // time.
    cal.set(date.year, date.monthValue - 1, date.dayOfMonth, 8, 30, 0)

    val startTime = cal.timeInMillis
    // One-hour event: start plus 3,600,000 ms.
    val endTime = startTime + DateUtils.HOUR_IN_MILLIS
    val description = getString(R.string.visit_calendar_event_notes)

    try {
        val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)

        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If nothing handles ACTION_INSERT on the events URI, retry with ACTION_EDIT on the event
        // MIME type, and only then show an error.
        try {
            val intent = Intent(Intent.ACTION_EDIT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            errorDialog(R.string.error_missing_app)
        }
    }
}

/**
 * Each attachment step fails on its own and is only logged, so the email still opens with whatever
 * was attached.
 */
fun Context.sendSupportEmail(fabricId: String, isBugReport: Boolean, isDebug: Boolean = false) {
    val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
    // This MIME type steers the chooser toward apps that handle email messages.
    emailIntent.type = "message/rfc822"

    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(if (isDebug) "dev-team@mail.example" else "support@mail.example"))
    val subject = getString(if (isBugReport) R.string.bug_report_email_title else
        R.string.feedback_email_title, "Android")
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

    // Falls back to "N/A" when no account is stored or it has no email.
    val debugStr = "Random Id: $fabricId\nAccount Email: ${DBAccount.get()?.email
            ?: "N/A"}"
    val debugInfo = Utils.getDebugInfo("5.0.8", 50040218, debugStr)
    emailIntent.putExtra(Intent.EXTRA_TEXT, debugInfo)
    Timber.i(debugInfo)

    // To add the logged files create a extra list of uris
    val fileUris = ArrayList<Uri>()

    // To add the logs file
    try {
        // With -d, logcat dumps the buffer and exits, so the read loop below reaches end of
        // stream.
        val pid = Process.myPid()

        // executes command to read the logs
        val process = Runtime.getRuntime().exec("logcat -v time -d $pid")
        val bufferedReader = process.inputStream.source().buffer()

        // Appending the lines one by one
        val log = StringBuilder()
        val lines = ArrayList<String>()

        var line : String? = bufferedReader.readUtf8Line()
        while (line != null) {
            lines += line
            line = bufferedReader.readUtf8Line()
        }

        // Closing the bufferedReader
        bufferedReader.close()

        // Adding only the last 500 lines to the log string
        val lastIndex = lines.size
        val startIndex = if (lastIndex > 500) lastIndex - 500 else 0
        for (index in startIndex until lastIndex) {
            log.append(lines[index])
            log.append("\n")
        }
        lines.clear()

        // Creating the file for the logs
        fileUris += createAndWriteFile("logs.log", log.toString())
    } catch (e: Exception) {
        Timber.e(e, "Error attaching logs to feedback/bug report email")
    }

    // To add the updateUI logs file
    try {
        // Getting all the updates
        val allUpdates = (SQLite.select() from AppUpdate::class).queryList()
        // An empty update table still produces an empty file that is attached.
        val updateLog = StringBuilder()

        // Adding the updates info to updateLog
        for (appUpdate in allUpdates) {
            updateLog.append("Version: ${appUpdate.version} \nDate: ${appUpdate.timestamp} \n\n")
        }

        // Creating the file for the updateUI logs with the updateLog string and adding it to the fileUris
        fileUris += createAndWriteFile("update_logs.log", updateLog.toString())
    } catch (e: Exception) {
        Timber.e(e, "Error attaching updateUI logs to feedback/bug report email")
    }

    // Extra records for debug build
    if (isDebug) {
        // Only record files that exist in filesDir are attached; missing ones are skipped.
        try {
            getRecordsFileUri("OLD_RECORDS")?.let { fileUris += it }
            getRecordsFileUri("V1_RECORDS")?.let { fileUris += it }
            getRecordsFileUri("J1_RECORDS")?.let { fileUris += it }
        } catch (e : Exception) {
            Timber.e(e, "Error attaching the records to report email")
        }
    }

    // Adding the logged files to the email as an extra
    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)

    // A null chooser title leaves the system's default title.
    startActivity(Intent.createChooser(emailIntent, null))
}

private fun Context.getRecordsFileUri(fileName : String) : Uri? {
    // Accessing the record file
    val recordFile = File("$filesDir${File.separator}$fileName")

    // Returning the Uri if the file exists
    return if (recordFile.exists()) getUriForFile(recordFile) else null
}

/**
 * Any earlier file with the same name is deleted first, so each report carries only the current
 * content.
 */
private fun Context.createAndWriteFile(fileName : String, content : String) : Uri {
    // Creating the file of the given fileName
    val file = File(getExternalFilesDir(null), fileName)

    // Removing the file if exists
    if (file.exists()) file.delete()

    // Writing to the created file
    file.sink().buffer().use { it.writeUtf8(content) }

    // Getting the file Uri
    return getUriForFile(file)
}

/**
 * The stored "Language" preference wins over the system language; callers must use the returned
 * context to see the change.
 */
fun Context.initializeLanguage(): Context {
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)

    // Get the language the user previously selected in the app. If it doesn't exist, take the language of the system
    val languageCode = prefs.getString("Language", Locale.getDefault().language)

    // Set the default configuration
    val locale = Locale(languageCode)
    // This also changes the process-wide default locale, not only this context.
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    // Layout direction follows the locale, so right-to-left languages mirror the layout.
    configuration.setLayoutDirection(locale)

    return createConfigurationContext(configuration)


}

/** Basic error toast */
fun Context.errorToast(): Toast = Toast
        .makeText(this, R.string.error_general, Toast.LENGTH_SHORT)
        .apply {
            show()
        }
