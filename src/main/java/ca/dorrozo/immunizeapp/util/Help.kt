package ca.dorrozo.immunizeapp.util

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.Window

import androidx.appcompat.widget.Toolbar

import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.util.extensions.colorDarkInt
import ca.dorrozo.immunizeapp.util.extensions.colorInt
import ca.dorrozo.immunizeapp.util.extensions.errorToast
import ca.dorrozo.immunizeapp.util.extensions.isLightColor
import ca.dorrozo.javelin.data.model.PHUConfig
import ca.dorrozo.javelin.data.model.concept.VaccineConcept
import ca.dorrozo.javelin.data.model.schedule.Disease
import ca.dorrozo.javelin.data.model.schedule.Vaccine

import com.lanverio.suitcase.ui.extensions.setTintCompat

import timber.log.Timber

import java.util.Locale

object Help {

    // ************************************************************************************************
    // App Language
    // ************************************************************************************************

    /**
     * Returns the language to be used
     */
    fun getLanguage(): String {
        val locale = Locale.getDefault()
        // Any locale other than French falls back to "en": "es" gives "en", while "FR" gives "fr"
        // because case is ignored.
        return if (!locale.language.equals("fr", ignoreCase = true)) {
            "en"
        } else "fr"
    }

    // ************************************************************************************************
    // Colors
    // ************************************************************************************************

    /**
     * Sets [phuConfig] specific colors to the [toolbar] and [window] if needed
     */
    fun setPseudoTheme(phuConfig: PHUConfig, toolbar: Toolbar?, window: Window) {
        // Set the toolbar color
        toolbar?.setBackgroundColor(phuConfig.colorInt)
        // Set the status bar color
        window.statusBarColor = phuConfig.colorDarkInt

        // If the primary color is light, set the titles to be black
        if (phuConfig.colorInt.isLightColor && toolbar != null) {
            // Only applied when the toolbar exists and the primary color is light; dark colors
            // keep the existing toolbar styling.
            toolbar.context.setTheme(R.style.Theme_ToolbarLight)

            toolbar.setTitleTextColor(Color.BLACK)
            // MULTIPLY with opaque black zeroes every color channel but keeps the icon's alpha, so
            // the icon turns black and keeps its shape. A missing icon is skipped.
            toolbar.navigationIcon?.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        }
    }

    // ************************************************************************************************
    // Web / URLs
    // ************************************************************************************************

    /**
     * Creates a CAN Immunize URL
     */
    fun getCANImmunizeUrl(endpoint: String) = "https://www.canimmunize.ca/${getLanguage()}/$endpoint"

    /**
     * Changes the [vaccineCircle]'s background color to [obj]'s color
     */
    fun colorVaccineCircle(vaccineCircle: View, obj: Any) {
        // Disease and Vaccine take their color from their concept; any other type throws
        // IllegalArgumentException.
        val color = when (obj) {
            is Disease -> obj.concept.color
            is Vaccine -> obj.concept.color
            is VaccineConcept -> obj.color
            else -> throw IllegalArgumentException("Object $obj does not have a color")
        }

        // Color.parseColor throws on a color string it cannot parse. A view with no background is
        // left unchanged.
        vaccineCircle.background?.setTintCompat(Color.parseColor(color))
    }

}

/**
 * Asserts that [this] is not null, showing an error toast and finishing the [activity] if it is null
 */
fun <T> T?.assert(activity: Activity, tag: String): T? {
    if (this == null) {
        activity.errorToast()
        Timber.e(IllegalArgumentException("$tag was null"))
        activity.finish()
    }
    // Returns this unchanged, so it is still null after the activity finishes; callers must stop
    // on null.
    return this
}
