package ca.dorrozo.immunizeapp.util.extensions

import android.view.View
import android.widget.TextView

import ca.dorrozo.javelin.data.model.Status

import com.lanverio.suitcase.ui.extensions.setTintCompat

/**
 * Changes the badge property of the TextView to :
 * Circular - if [shouldShowReceived] and nothing is overdue or approaching
 * Dot - if the client is approaching due date but not overdue
 * Number - if the client is overdue
 * @param overdue Number of vaccines the client is overdue for
 * @param approaching Number of vaccines the client is approaching due dates for
 * @param shouldShowReceived Whether to show the empty badge when nothing is overdue or approaching
 * @param isLoading Whether the badge is in the loading state
 */
fun TextView.setBadge(overdue: Int, approaching: Int, shouldShowReceived: Boolean,
                      isLoading: Boolean = false) {
    // Get the color based on if the client is completely up-to-date
    val color = context.getStatusColor(when {
        // Loading
        isLoading -> 4
        // Overdue
        overdue != 0 -> Status.OVERDUE
        // Approaching
        approaching != 0 -> Status.APPROACHING
        // Up-to-date
        else -> Status.RECEIVED
    })

    // Loading passes status 4, which is outside 0 to 2 and so tints gray; with no background,
    // tinting is skipped.
    background?.setTintCompat(color)

    when {
        // Loading
        isLoading -> {
            text = null
            visibility = View.VISIBLE
        }
        // Overdue
        overdue != 0 -> {
            // The overdue count includes the approaching ones: 2 overdue plus 3 approaching shows
            // "5".
            text = (overdue + approaching).toString()
            visibility = View.VISIBLE
        }
        // Approaching
        approaching != 0 -> {
            text = approaching.toString()
            visibility = View.VISIBLE
        }
        // Nothing due
        else -> {
            // Making the empty circle visible if requested
            visibility = if (shouldShowReceived) View.VISIBLE else View.INVISIBLE
            // INVISIBLE keeps the badge's space in the layout; when hidden, the old text is left
            // in place.
            if (shouldShowReceived) text = null
        }
    }
}
