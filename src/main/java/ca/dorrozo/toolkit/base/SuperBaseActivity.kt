package ca.dorrozo.toolkit.base

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import ca.dorrozo.base.R

import com.google.android.material.tabs.TabLayout
import com.lanverio.suitcase.coroutines.CoroutineActivity

/**
 * Base activity
 */
open class SuperBaseActivity : CoroutineActivity() {

    /**
     * Top level toolbar layout
     */
    val toolbarLayout by lazy { findViewById<LinearLayout>(R.id.toolbar_layout) }

    /**
     * Toolbar
     */
    val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * Progress bar on the toolbar
     */
    val toolbarProgress by lazy {
        // Searched inside the toolbar, so the progress bar must be a child of the toolbar.
        toolbar?.findViewById<ProgressBar>(R.id.toolbar_progress)
    }

    /**
     * Tab layout
     */
    val tabs by lazy { findViewById<TabLayout>(R.id.tabs) }

    /**
     * Logo
     */
    val logo by lazy { findViewById<ImageView>(R.id.logo) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If the item is home, go back
        if (item.itemId == android.R.id.home) {
            // Up acts like back rather than navigating to a declared parent activity.
            onBackPressed()
            return true
        }
        // Else, return the result of the super item selected
        return super.onOptionsItemSelected(item)
    }

    protected fun setToolbar(isHomeAsUp: Boolean = true) {
        // The lazy toolbar caches its first lookup, so this must run after the content view is
        // set.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(isHomeAsUp)
    }

    /**
     * Shows the tabs if [isVisible] is true, else hides them
     * @return the tabs with the initial tabs removed
     */
    open fun showTabs(isVisible: Boolean): TabLayout {
        // Existing tabs are removed even when showing, so callers add their tabs to the returned
        // layout afterwards.
        tabs!!.removeAllTabs()
        tabs!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        return tabs!!
    }
}
