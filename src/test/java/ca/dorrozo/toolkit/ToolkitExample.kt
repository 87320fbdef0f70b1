/*
 * Runs under Robolectric as a JUnit test and prints a walkthrough of the toolkit: the base
 * activity's toolbar and tabs, a banner pager that loads images from a local MockWebServer and
 * moves on by itself, a search dialog adapter, a filterable list adapter, the date dialog and the
 * home button. Apart from the waits, nothing is asserted; the printed lines are the result. The
 * small nested subclasses fill in the abstract parts of each toolkit adapter. idleFor moves the
 * main looper's clock forward so posted and delayed work runs, and waitUntil alternates that with
 * real sleeps for work done on other threads.
 */
package ca.dorrozo.toolkit

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import ca.dorrozo.base.R
import ca.dorrozo.immunizeapp.runProgram
import ca.dorrozo.toolkit.banners.BannersAdapter
import ca.dorrozo.toolkit.banners.BannersHandler
import ca.dorrozo.toolkit.base.BaseFilterableAdapter
import ca.dorrozo.toolkit.base.SuperBaseActivity
import ca.dorrozo.toolkit.base.dialog.SearchDialogAdapter
import ca.dorrozo.toolkit.base.dialog.dateDialog
import ca.dorrozo.toolkit.base.dialog.searchDialog

import com.lanverio.suitcase.ui.CustomDurationViewPager

import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * A short tour of the toolkit as a screen uses it, run under Robolectric as a program, not a test:
 * `mvn -q test-compile exec:exec@toolkit`. It prints what happens.
 */
@RunWith(RobolectricTestRunner::class)
class ToolkitExample {

    /** A screen on the toolkit's base activity: its top bar, then [content] for the rest */
    class ExampleActivity : SuperBaseActivity() {
        lateinit var content: LinearLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the theme applies to the window; the NoActionBar theme
            // leaves the bar to the inflated toolbar.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            // Inflated against content for its layout params but not attached, then added as the
            // first child.
            content.addView(layoutInflater.inflate(R.layout.toolbar_layout, content, false))
            setContentView(content)
            // Called after setContentView, once the toolbar is part of the activity's layout.
            setToolbar()
        }
    }

    /** Banners showing the [images] at their URLs, handing clicks to [onClick] */
    class Banners(pager: CustomDurationViewPager, private val images: () -> List<String?>,
                  private val onClick: (Int) -> Unit) :
        BannersAdapter(pager, android.R.color.darker_gray, android.R.color.holo_red_light) {
        /**
         * Each page's view by position, filled as pages are created, so the walkthrough can
         * inspect and click them.
         */
        val pages = mutableMapOf<Int, ImageView>()
        /**
         * Reads the list on every call, so replacing what the lambda returns changes the count at
         * the next update().
         */
        override val bannerCount get() = images().size
        override fun getBannerImage(position: Int) = images()[position]
        override fun onBannerClicked(position: Int) = onClick(position)

        override fun instantiateItem(collection: ViewGroup, position: Int) =
            super.instantiateItem(collection, position).also { pages[position] = it as ImageView }
    }

    /** Animal names in the search dialog; the chosen one goes to [onChosen] */
    open class Animals(choices: List<String>, private val onChosen: (String) -> Unit) :
        SearchDialogAdapter<String>(choices, true) {
        var chosen: String? = null
        /**
         * All matching ignores case.
         */
        override fun choiceStartsWithText(choice: String, searchText: String) = choice.startsWith(searchText, true)
        override fun choiceContainsText(choice: String, searchText: String) = choice.contains(searchText, true)
        override fun getLevenshteinDistance(choice: String, searchText: String) =
            calculateLevenshteinDistance(choice, searchText)
        override fun sortChoices(choices: MutableList<String>) = choices.sortBy { it.lowercase() }
        /**
         * Position of the chosen name among the current choices, or -1 when nothing is chosen or
         * the name is filtered out.
         */
        override fun getCurrentChoice() = currentChoices.indexOf<Any?>(chosen)
        override fun onChoiceSelected(position: Int) = onChosen(getItem(position) as String)
        override fun bindChoice(view: CheckedTextView, position: Int) {
            view.text = getItem(position) as String
            super.bindChoice(view, position)
        }
    }

    /** Vaccine names in a plain list, kept when they contain the text */
    class Vaccines(private val all: List<String>) : BaseFilterableAdapter<String>() {
        /**
         * Starts as the full list; publishList swaps in each filtered result.
         */
        private var shown = all
        /**
         * Ignores case, so "ta" keeps Tetanus and Rotavirus but not Hepatitis B, whose "at" is the
         * wrong order.
         */
        override fun filterList(constraint: String) = all.filter { it.contains(constraint, true) }
        override fun publishList(list: List<String>) { shown = list }
        override fun getCount() = shown.size
        override fun getItem(position: Int) = shown[position]
        override fun bind(textView: TextView, position: Int) { textView.text = getItem(position) }
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

        println("== Base activity")
        activity.supportActionBar!!.title = "Toolkit"
        activity.toolbarProgress!!.visibility = android.view.View.VISIBLE
        activity.showTabs(true).apply { listOf("Card", "Status").forEach { addTab(newTab().setText(it)) } }
        // Home as up is read from the display options bit.
        println("  action bar: ${activity.supportActionBar!!.title}, home as up: " +
                "${activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0}, progress shown: " +
                "${activity.toolbarProgress!!.isShown}, logo: ${activity.logo != null}")
        println("  tabs: ${(0 until activity.tabs!!.tabCount).map { activity.tabs!!.getTabAt(it)!!.text }}")

        println("== Banners")
        // Android creates the manifest's providers as the app starts, Robolectric on first use: ask for
        // Picasso's, which hands Picasso.get() its context
        activity.contentResolver.acquireContentProviderClient("ca.dorrozo.immunizeapp.com.squareup.picasso")!!.close()
        // Banner images come by URL: two from a server on this machine, one it doesn't have
        val png = ByteArrayOutputStream().also {
            // A 64 by 32 PNG, so a loaded banner prints as "image 64x32".
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Keeps MockWebServer's info logging out of the printed walkthrough.
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Only the missing image gets a 404; every other path gets the same PNG.
                override fun dispatch(request: RecordedRequest) = if (request.path == "/missing.png")
                    MockResponse().setResponseCode(404) else MockResponse().setBody(Buffer().write(png))
            }
            start()
        }
        // A var, so the banners' lambda sees the shortened list later on.
        var images = listOf("banner-0.png", "banner-1.png", "missing.png").map { server.url(it).toString() }
        val pager = CustomDurationViewPager(activity)
        val banners = Banners(pager, { images }) {
            println("  clicked banner $it (${images[it].substringAfterLast('/')})")
        }
        // Width -1 fills the parent, and height 0 with weight 1 takes the rest of the screen below
        // the toolbar.
        activity.content.addView(pager, LinearLayout.LayoutParams(-1, 0, 1f))
        banners.update()
        // Waits until all three pages exist and none still shows the gray placeholder; the failed
        // image counts as done once its error color shows.
        waitUntil { banners.pages.size == 3 && banners.pages.values.all { it.shows() != "placeholder" } }
        println("  current page ${pager.currentItem} of ${banners.count}")
        banners.pages.toSortedMap().forEach { (page, view) ->
            println("  page $page: banner ${page % images.size}, ${view.shows()}")
        }
        banners.pages[pager.currentItem]!!.performClick()

        // 3000 ms between automatic slides once resumed.
        val handler = BannersHandler(pager, banners, 3000)
        handler.onResume()
        idleFor(5000)
        println("  after 5 s: page ${pager.currentItem} (banner ${pager.currentItem % images.size})")
        idleFor(3000)
        println("  after 3 s more: page ${pager.currentItem} (banner ${pager.currentItem % images.size})")
        val now = android.os.SystemClock.uptimeMillis()
        // A touch on the pager is sent so the next lines print how the handler reacts to it.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idleFor(3000)
        println("  touched, after 3 s: page ${pager.currentItem} (one slide skipped for the user)")
        idleFor(3000)
        println("  after 3 s more: page ${pager.currentItem} (banner ${pager.currentItem % images.size})")
        // Paused before the list shrinks, so no timed slide runs while only one banner is left.
        handler.onPause()
        images = images.take(1)
        banners.update()
        idleFor(3000)
        println("  one banner left: page ${pager.currentItem}, multiple: ${banners.hasMultipleBanners}; after 3 s: " +
                "page ${pager.currentItem}")

        server.shutdown()

        println("== Search dialog")
        val animals = Animals(listOf("Wildcat", "Dog", "Cow", "Catfish", "Coat", "Act", "Horse", "Bobcat", "Cut", "Caterpillar")) {
            println("  chosen: $it")
        }
        // The dialog fills its list asynchronously, hence the wait below.
        val dialog = activity.searchDialog(android.R.string.search_go, adapter = animals)
        val list = dialog.customView!!.findViewById<ListView>(android.R.id.list)!!
        waitUntil { animals.count > 0 }
        println("  shown: ${list.texts()}")
        dialog.customView!!.findViewById<EditText>(R.id.search)!!.setText("cat")
        // Waits until the first entry equals the typed text, which shows the filter has finished.
        waitUntil { list.adapter.getItem(0) == "cat" }
        println("  'cat': ${list.texts()}")
        animals.chosen = "Bobcat"
        // Checked state comes from getCurrentChoice, which now finds the chosen name among the
        // filtered choices.
        val checked = (0 until list.count).filter { (list.adapter.getView(it, null, list) as CheckedTextView).isChecked }
        println("  checked: ${checked.map { list.adapter.getItem(it) }}; clicking position 4")
        list.performItemClick(null, 4, 4)
        println("  dialog showing: ${dialog.isShowing}")

        println("== Filterable adapter")
        val vaccines = Vaccines(listOf("Tetanus", "Measles", "Rotavirus", "Hepatitis B", "Pertussis"))
        // A throwaway ListView is used only to render the adapter's texts.
        println("  all: ${ListView(activity).apply { adapter = vaccines }.texts()}")
        // Filtering runs off the main thread, so the count is polled until both matches are
        // published.
        vaccines.filter.filter("ta")
        waitUntil { vaccines.count == 2 }
        println("  'ta': ${ListView(activity).apply { adapter = vaccines }.texts()}")

        println("== Date dialog")
        val listener = android.app.DatePickerDialog.OnDateSetListener { _, y, m, d ->
            println("  date set: ${LocalDate.of(y, m + 1, d)}")
        }
        // One pass with a given date and one with null, to print what the dialog shows when it
        // gets no date.
        for (date in listOf(LocalDate.of(2019, 3, 14), null)) {
            val picker = activity.dateDialog(date, listener).apply {
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }.datePicker
            // minDate is in epoch milliseconds and turned into a date in the system zone.
            println("  for $date: shows ${LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth)}, minimum " +
                    Instant.ofEpochMilli(picker.minDate).atZone(ZoneId.systemDefault()).toLocalDate())
            // Runs the work the button click posted before the next dialog is built.
            idleFor(0)
        }

        println("== Home")
        // Clicking home finishes the activity, as the printed line shows.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        println("  activity finishing: ${activity.isFinishing}")
    }

    private fun ImageView.shows() = when (val d = drawable) {
        is BitmapDrawable -> "image ${d.bitmap.width}x${d.bitmap.height}"
        is ColorDrawable -> if (d.color == context.getColor(android.R.color.darker_gray)) "placeholder" else "error"
        else -> "nothing"
    }

    private fun ListView.texts() = (0 until count).map { (adapter.getView(it, null, this) as TextView).text }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = runProgram(ToolkitExample::class.java)
    }
}

/**
 * Advances the main looper's clock by millis and runs whatever falls due; 0 runs only what is
 * already due.
 */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main thread and the clock until [done], while filters and image loads work on their threads */
fun waitUntil(done: () -> Boolean) {
    // The deadline is real time, five seconds, because the awaited work runs on other threads.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        // The real sleep gives background threads time to post results, and idleFor then runs them
        // on the main looper.
        Thread.sleep(10)
        idleFor(10)
    }
    // Fails the run if the condition still does not hold at the deadline.
    assertTrue(done())
}
