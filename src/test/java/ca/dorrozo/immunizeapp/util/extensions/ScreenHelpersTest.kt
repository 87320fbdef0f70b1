/*
 * Exercises the screen helper extensions and Help functions on a bare AppCompat activity under
 * Robolectric, checking the intents they start, the dialogs they show and the colours they set.
 * The first test follows the successful paths: a support mail with attached logs, a PDF opened
 * through the FileProvider, a calendar insert, result dialogs, vaccine and toolbar tinting, and
 * the website URL. The second covers fallbacks: no app for an intent, a feedback mail without
 * debug files, a dark colour and a French locale. The third pins the light-colour threshold.
 */
package ca.dorrozo.immunizeapp.util.extensions

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import ca.dorrozo.immunizeapp.model.AppUpdate
import ca.dorrozo.immunizeapp.util.Help
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.javelin.data.model.PHUConfig
import ca.dorrozo.javelin.data.model.concept.GenericConcept
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.result.Success

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import java.io.File
import java.util.Calendar
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ScreenHelpersTest {

    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate, because AppCompat widgets such as
            // Toolbar need it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val screen by lazy { Robolectric.buildActivity(Screen::class.java).setup().get() }

    /**
     * Each call removes and returns the next intent the activity started, so calls must follow the
     * order of the starts.
     */
    private fun started() = shadowOf(screen).nextStartedActivity

    /**
     * The text of the file that the FileProvider's [uri] names, found by its folder in file_paths.xml and
     * checked against the provider's name and size (reading through the provider takes a file
     * descriptor that Robolectric makes only with java.io opened to it)
     */
    private fun read(uri: Uri): String {
        // The keys are the folder names the provider puts first in its URI paths; for example, a
        // path of files/record.pdf maps to record.pdf in filesDir.
        val roots = mapOf("files" to screen.filesDir, "external_files" to screen.getExternalFilesDir(null))
        val file = File(roots.getValue(uri.pathSegments[0]), uri.pathSegments.drop(1).joinToString("/"))
        screen.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            // Column 0 is the display name and column 1 the size, in the provider's default
            // projection.
            assertEquals(file.name to file.length(), it.getString(0) to it.getLong(1))
        }
        return file.readText()
    }

    private fun dialogTexts() = (ShadowDialog.getLatestDialog() as MaterialDialog).let {
        // Title, message and positive-button text, turned into strings so whole lists can be
        // compared.
        listOf(it.titleView.text, it.contentView!!.text, it.getActionButton(DialogAction.POSITIVE).text).map(Any::toString)
    }

    /** Installs the activity [name] of another app, handling [action] on [type] */
    private fun handles(name: String, action: String, type: String) = ComponentName("app.other", "app.other.$name").also {
        shadowOf(screen.packageManager).addActivityIfNotPresent(it)
        // The default category is added because implicit activity starts resolve only against
        // filters that carry it.
        shadowOf(screen.packageManager).addIntentFilterForActivity(it,
                IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType(type) })
    }

    /**
     * The toolbar takes the first colour and the status bar the second, #102030, as the assertions
     * below check.
     */
    private fun phu(color: String) = PHUConfig("phu", mapOf(), true, color, "#102030", "", mapOf(), mapOf(), 0,
            mapOf(), mapOf(), mapOf(), listOf())

    /** FileProvider keeps its folders for good, while each Robolectric test has its own */
    @Before
    fun forgetFileProviderFolders() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun screenHelpersMailOpenAddAndShow() {
        // The saved AppUpdate gives the version and date that update_logs.log must start with.
        AppUpdate(1, "5.0.7", ZonedDateTime.of(2019, 3, 14, 9, 0, 0, 0, ZoneOffset.UTC)).save()
        File(screen.filesDir, "V1_RECORDS").writeText("[v1 records]")
        screen.sendSupportEmail("random-7", isBugReport = true, isDebug = true)
        // The started intent carries the mail intent in its EXTRA_INTENT extra.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("ImmunizeApp bug report (Android)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(listOf("dev-team@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Random Id: random-7\nAccount Email: N/A"))
        // Attachments are keyed by file name and read back through the provider, which also checks
        // each name and size.
        val files = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.associate { it.lastPathSegment to read(it) }
        assertTrue(files.getValue("update_logs.log").startsWith("Version: 5.0.7 \nDate: 2019-03-14T"))
        assertEquals("[v1 records]", files["V1_RECORDS"])

        val pdf = File(screen.filesDir, "record.pdf").apply { writeText("%PDF-1.4") }
        val viewer = handles("Viewer", Intent.ACTION_VIEW, "application/pdf")
        screen.openPdf(pdf)
        val view = started()
        assertEquals("application/pdf", view.type)
        assertEquals("%PDF-1.4", read(view.data!!))
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The viewer is the only installed handler for the intent, so it must resolve to that
        // package.
        assertEquals(viewer.packageName, screen.packageManager.resolveActivity(view, 0)!!.activityInfo.packageName)

        screen.addToCalendar(JLDate.of(2019, 3, 14), "Visit")
        val event = started()
        // Calendar months are 0-based, so 2 is March; the expected start is 08:30 local time on 14
        // March 2019.
        val start = Calendar.getInstance().apply { clear(); set(2019, 2, 14, 8, 30) }.timeInMillis
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, event.data)
        // Dividing and then multiplying by 1000 drops the milliseconds, so a begin time ending in
        // 123 ms compares as ending in 000.
        assertEquals(start, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) / 1000 * 1000)
        // 3600000 ms is one hour between begin and end.
        assertEquals(3600000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) -
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Visit", event.getStringExtra(CalendarContract.Events.TITLE))

        var pressed: DialogAction? = null
        // The callback records which button closed the dialog.
        val dialog = screen.handleResult(Success.success("Saved")) { _, action -> pressed = action }
        assertEquals(listOf("Success", "Saved", "OK"), dialogTexts())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(DialogAction.POSITIVE, pressed)
        screen.handleResult(Error.string("Not saved"))
        assertEquals(listOf("Error", "Not saved", "OK"), dialogTexts())

        val circle = View(screen).apply { background = TintedDrawable() }
        // The concept's last argument, #FF0000, is the colour the circle must be tinted with.
        Help.colorVaccineCircle(circle, GenericConcept("vc-1", "1", mapOf(), mapOf(), mapOf(), listOf(), mapOf(), true, "#FF0000"))
        assertEquals(Color.RED, (circle.background as TintedDrawable).tinted)

        val toolbar = Toolbar(screen).apply { title = "PHU" }
        Help.setPseudoTheme(phu("#FFEB3B"), toolbar, screen.window)
        assertEquals(Color.parseColor("#FFEB3B"), (toolbar.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#102030"), screen.window.statusBarColor)
        // #FFEB3B is a light colour, so the title text turns black.
        assertEquals(Color.BLACK, toolbar.titleView().currentTextColor)

        // The path starts with the default locale's language, which is en here.
        assertTrue(Help.getCANImmunizeUrl("faq").matches(Regex("https://[^/]+/en/faq")))
    }

    @Test
    fun helpersFallBackWhenNoAppOrNoDebug() {
        // No PDF viewer is installed in this test, so the helper shows an error dialog instead.
        screen.openPdf(File(screen.filesDir, "record.pdf").apply { writeText("%PDF") })
        assertEquals(listOf("Error", "No app that can open PDF files was found.", "OK"), dialogTexts())

        // With this on, startActivity fails when nothing resolves the intent, so the calendar
        // helper's fallbacks run.
        shadowOf(screen.application).checkActivities(true)
        val editor = handles("Editor", Intent.ACTION_EDIT, "vnd.android.cursor.item/event")
        // No app handles the insert action here, so the helper falls back to ACTION_EDIT, which
        // the installed editor handles.
        screen.addToCalendar(JLDate.of(2019, 3, 14), "Visit")
        assertEquals(Intent.ACTION_EDIT, started().action)
        shadowOf(screen.packageManager).removeActivity(editor)
        // With neither action handled any more, only the error dialog is left.
        screen.addToCalendar(JLDate.of(2019, 3, 14), "Visit")
        assertEquals(listOf("Error", "No app was found to complete this action.", "OK"), dialogTexts())
        shadowOf(screen.application).checkActivities(false)

        File(screen.filesDir, "V1_RECORDS").writeText("[v1 records]")
        // With isDebug left out, V1_RECORDS is not attached even though the file exists.
        screen.sendSupportEmail("random-7", isBugReport = false)
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("ImmunizeApp feedback (Android)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertFalse(mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.any { it.lastPathSegment == "V1_RECORDS" })

        // a dark colour keeps the toolbar's title colour
        val toolbar = Toolbar(screen).apply { title = "PHU" }
        val title = toolbar.titleView().currentTextColor
        Help.setPseudoTheme(phu("#003366"), toolbar, screen.window)
        assertEquals(title, toolbar.titleView().currentTextColor)
        // The default locale is shared by the whole process, so it is set back to US after the
        // French check.
        Locale.setDefault(Locale.CANADA_FRENCH)
        assertTrue(Help.getCANImmunizeUrl("faq").matches(Regex("https://[^/]+/fr/faq")))
        Locale.setDefault(Locale.US)
    }

    @Test
    fun lightColoursAreThoseOfLowWeightedDarkness() {
        assertTrue(Color.WHITE.isLightColor)
        assertFalse(Color.BLACK.isLightColor)
        // Grey at 128 counts as light and at 127 does not, so the threshold falls between them.
        assertTrue(Color.rgb(128, 128, 128).isLightColor)
        assertFalse(Color.rgb(127, 127, 127).isLightColor)
        // green weighs most, blue least
        assertTrue(Color.GREEN.isLightColor)
        assertFalse(Color.RED.isLightColor)
        assertFalse(Color.BLUE.isLightColor)
        // Red plus green is light although red alone is dark, because green's weight lifts the
        // total.
        assertTrue(Color.rgb(255, 255, 0).isLightColor)
    }

    /**
     * Once a title is set, the title is the toolbar's only TextView child.
     */
    private fun Toolbar.titleView() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>().single()

    /** Remembers the tint it is given */
    private class TintedDrawable : ColorDrawable() {
        var tinted = 0
        override fun setTintList(tint: android.content.res.ColorStateList?) {
            // Vaccine circle tinting arrives through setTintList, and only the list's default
            // colour is kept.
            tinted = tint!!.defaultColor
        }
    }
}
