/*
 * Robolectric tests that drive the toolkit's banner pager, search dialog and base activity through
 * the example app's adapters and check what a user would see. The banner tests load images from a
 * local MockWebServer, map the pager's million positions onto the banner list and time the
 * auto-scroll. The search tests check filtering, ranking and edit distance, and the last test
 * checks the toolbar, tabs and date dialog. JUnit makes a new instance per test, so each test that
 * touches activity gets its own, built on first use.
 */
package ca.dorrozo.toolkit

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import ca.dorrozo.base.R
import ca.dorrozo.toolkit.ToolkitExample.Animals
import ca.dorrozo.toolkit.ToolkitExample.Banners
import ca.dorrozo.toolkit.ToolkitExample.ExampleActivity
import ca.dorrozo.toolkit.ToolkitExample.Vaccines
import ca.dorrozo.toolkit.banners.BannersHandler
import ca.dorrozo.toolkit.base.dialog.dateDialog
import ca.dorrozo.toolkit.base.dialog.searchDialog

import com.lanverio.suitcase.ui.CustomDurationViewPager

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** The toolkit as the example uses it, through its adapters (those in [ToolkitExample]) */
@RunWith(RobolectricTestRunner::class)
class ToolkitTest {

    /**
     * Built on first use by setup(), which takes the ExampleActivity through create, start and
     * resume; tests that never touch it never build one.
     */
    private val activity by lazy { Robolectric.buildActivity(ExampleActivity::class.java).setup().get() }

    /** Android creates the manifest's providers at the start, Robolectric on first use: Picasso's */
    private fun startPicasso() = RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("ca.dorrozo.immunizeapp.com.squareup.picasso")!!.close()

    @Test
    fun bannersLoadScrollByThemselvesAndClick() {
        startPicasso()
        // Three queued 8-byte bodies, one per banner request; the default dispatcher hands them
        // out in queue order whatever the path, so which banner gets which body is not fixed.
        val server = MockWebServer().apply { repeat(3) { enqueue(MockResponse().setBody(Buffer().write(ByteArray(8)))) } }
        val images = (0..2).map { server.url("/b$it").toString() }
        val clicked = mutableListOf<String>()
        val pager = CustomDurationViewPager(activity)
        // The click callback gets a banner index, which is turned back into its URL here.
        val banners = Banners(pager, { images }) { clicked += images[it] }
        activity.content.addView(pager, LinearLayout.LayoutParams(-1, 0, 1f))
        banners.update()
        // Waits until the three pages in banners.pages, keyed by pager position, each show a
        // BitmapDrawable.
        waitUntil { banners.pages.values.count { it.drawable is BitmapDrawable } == 3 }

        // With 3 banners, 500000 rounded down to a multiple of 3 is 166666 × 3 = 499998, so the
        // pager starts on banner 0.
        assertEquals(499998, pager.currentItem)
        // Compared as a set because the three requests may arrive in any order.
        assertEquals(setOf("/b0", "/b1", "/b2"), (1..3).map { server.takeRequest().path }.toSet())
        // 499999 mod 3 = 1, so the click reports images[1].
        banners.pages.getValue(499999).performClick()
        assertEquals(listOf(images[1]), clicked)

        val handler = BannersHandler(pager, banners, 3000)
        handler.onResume()
        // Even with 3000 passed to the handler, the test expects no step after 4999 ms and one
        // step at 5000 ms.
        idleFor(4999)
        assertEquals(499998, pager.currentItem)
        idleFor(1)
        assertEquals(499999, pager.currentItem)
        val now = SystemClock.uptimeMillis()
        // The next checks expect a touch-down to hold the page through a further 3000 ms and to
        // step only 6000 ms after the touch.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idleFor(3000)
        assertEquals(499999, pager.currentItem)
        idleFor(3000)
        assertEquals(500000, pager.currentItem)
        // After onPause no step is expected, even over 6000 ms, which is longer than any wait
        // above.
        handler.onPause()
        idleFor(6000)
        assertEquals(500000, pager.currentItem)
        server.shutdown()
    }

    @Test
    fun bannerPagesMapOntoBannersEndlessly() {
        startPicasso()
        var count = 3
        val clicked = mutableListOf<Int>()
        // This pager is never attached; pages are made straight through the adapter into a
        // detached FrameLayout.
        val pager = CustomDurationViewPager(RuntimeEnvironment.getApplication())
        // Every banner is null, so only the count matters; the lambda reads count again on each
        // update.
        val banners = Banners(pager, { List(count) { null } }) { clicked += it }
        // Creating Banners installs it as the pager's adapter.
        assertSame(banners, pager.adapter)
        banners.update()
        // the middle of the million pages, rounded down to a first banner
        assertEquals(499998, pager.currentItem)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val pages = listOf(0, 499998, 500000, 999999).map { banners.instantiateItem(parent, it) as View }
        pages.forEach { it.performClick() }
        // Each position maps to position mod 3: 0→0, 499998→0, 500000→2 (166666 × 3 + 2),
        // 999999→0.
        assertEquals(listOf(0, 0, 2, 0), clicked)
        assertTrue(banners.hasMultipleBanners)

        count = 7
        banners.update()
        // With 7 banners the start becomes 71428 × 7 = 499996.
        assertEquals(499996, pager.currentItem)
        count = 1
        banners.update()
        // 500000 is already a multiple of 1, so it is kept.
        assertEquals(500000, pager.currentItem)
        assertFalse(banners.hasMultipleBanners)
        count = 0
        banners.update()
        // With no banners, update leaves the pager where it was.
        assertEquals(500000, pager.currentItem)
        // a page recycled from a banner no longer clicks
        banners.destroyItem(parent, 0, pages[0])
        // Count is 0 at this point, so position 6 has no banner, and the view destroyed at
        // position 0 is handed back for it.
        assertSame(pages[0], banners.instantiateItem(parent, 6))
        assertFalse(pages[0].hasOnClickListeners())
    }

    @Test
    fun searchDialogFiltersAndCallsBackTheChoice() {
        var chosen: String? = null
        val adapter = Animals(listOf("Dog", "Bobcat", "Catfish", "Cut")) { chosen = it }
        val dialog = activity.searchDialog(android.R.string.search_go, adapter = adapter)
        val list = dialog.customView!!.findViewById<ListView>(android.R.id.list)!!
        waitUntil { list.count == 4 }
        // The leading space is typed on purpose: the filter trims it, and the custom entry shows
        // "cat".
        dialog.customView!!.findViewById<EditText>(R.id.search)!!.setText(" cat")
        // The count is 4 both before and after filtering, so the wait also checks the first item
        // to know that the filtered result has been published.
        waitUntil { list.count == 4 && list.adapter.getItem(0) == "cat" }
        // The custom entry comes first, then the prefix match, then the contained match, then Cut
        // at one edit; Dog is dropped.
        assertEquals(listOf("cat", "Catfish", "Bobcat", "Cut"), (0..3).map { list.adapter.getItem(it) })
        adapter.chosen = "Bobcat"
        // Bobcat sits at position 2 of the filtered list, so setting chosen must check that row.
        assertTrue((list.adapter.getView(2, null, list) as CheckedTextView).isChecked)
        // Position 3 is Cut; picking it reaches the callback and closes the dialog.
        list.performItemClick(null, 3, 3)
        assertEquals("Cut", chosen)
        assertFalse(dialog.isShowing)

        val vaccines = Vaccines(listOf("Tetanus", "Measles", "Rotavirus"))
        // The query is trimmed and case-blind, so "ta" is found in Tetanus and Rotavirus; a count
        // of 2 also shows that this adapter adds no custom entry.
        vaccines.filter.filter(" TA ")
        waitUntil { vaccines.count == 2 }
        assertEquals("Rotavirus", (vaccines.getView(1, null, list) as TextView).text.toString())
    }

    /** Exposes the ranking and the distance */
    private class Ranked(choices: List<String>, custom: Boolean) : Animals(choices, {}) {
        // Set in init so the flag is on before any ranking call.
        init { isCustomChoiceShown = custom }
        fun rank(text: String) = filterList(text)
        fun distance(a: String, b: String) = calculateLevenshteinDistance(a, b)
    }

    @Test
    fun searchRanksPrefixThenContainedThenOneThenTwoEdits() {
        // Horse and Dog are more than two edits from "cat", so they drop out.
        val choices = listOf("Horse", "cow", "Act", "Wildcat", "COAT", "Caterpillar", "Bobcat", "Dog", "at", "Catfish")
        // Groups: typed text, prefixes, contained, one edit (at by a deletion, COAT by an
        // insertion), two edits (Act, cow); within each group the expected order is alphabetical
        // ignoring case, so Bobcat precedes Wildcat though Wildcat is listed first.
        assertEquals(listOf("cat", "Caterpillar", "Catfish", "Bobcat", "Wildcat", "at", "COAT", "Act", "cow"),
                Ranked(choices, true).rank("cat"))
        // The query's case does not change the ranking, and with the custom choice off nothing is
        // put ahead of it.
        assertEquals(listOf("Caterpillar", "Catfish", "Bobcat", "Wildcat", "at", "COAT", "Act", "cow"),
                Ranked(choices, false).rank("CAT"))
        // no text: every choice as given, without the custom one
        assertEquals(choices, Ranked(choices, true).rank(""))
        // Nothing is within two edits of "zebra", so only the custom entry is left.
        assertEquals(listOf("zebra"), Ranked(choices, true).rank("zebra"))
    }

    @Test
    fun levenshteinDistanceCountsEditsIgnoringCase() {
        val ranked = Ranked(listOf(), false)
        // K→s, e→i and an added g make 3.
        assertEquals(3, ranked.distance("Kitten", "sitting"))
        assertEquals(3, ranked.distance("sitting", "Kitten"))
        // Dropping f and adding n make 2.
        assertEquals(2, ranked.distance("flaw", "lawn"))
        assertEquals(0, ranked.distance("CAT", "cat"))
        // An empty string is as far from the other string as that string's length.
        assertEquals(3, ranked.distance("", "abc"))
        assertEquals(4, ranked.distance("abcd", ""))
        assertEquals(1, ranked.distance("cat", "cats"))
    }

    @Test
    fun baseActivityHoldsTheBarAndTabsAndDateDialogKeepsItsMinimum() {
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar))
        // Home-as-up is on, which shows the home item that the last step clicks.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertSame(activity.toolbar, activity.toolbarProgress!!.parent)
        assertEquals(View.GONE, activity.tabs!!.visibility)
        activity.showTabs(true).addTab(activity.tabs!!.newTab().setText("Card"))
        assertEquals(View.VISIBLE, activity.tabs!!.visibility)
        // Hiding the tabs also removes every tab.
        assertEquals(0, activity.showTabs(false).tabCount)
        assertEquals(View.GONE, activity.tabs!!.visibility)

        var set: LocalDate? = null
        val dialog = activity.dateDialog(LocalDate.of(2019, 3, 14),
                DatePickerDialog.OnDateSetListener { _, y, m, d -> set = LocalDate.of(y, m + 1, d) })
        assertTrue(dialog.isShowing)
        // The minimum is held as epoch milliseconds, so it is turned into a local date in the
        // system zone before comparing.
        assertEquals(LocalDate.of(1900, 1, 1),
                Instant.ofEpochMilli(dialog.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate())
        // DatePicker months count from 0, so month 0 is January; the listener adds 1 to get a
        // LocalDate month.
        dialog.datePicker.updateDate(2020, 0, 31)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(0)
        assertEquals(LocalDate.of(2020, 1, 31), set)
        // With no date the picker opens on today.
        assertEquals(LocalDate.now(), activity.dateDialog(null, DatePickerDialog.OnDateSetListener { _, _, _, _ -> })
                .datePicker.let { LocalDate.of(it.year, it.month + 1, it.dayOfMonth) })

        // Clicking the home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
