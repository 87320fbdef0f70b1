package ca.dorrozo.javelin

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime

/**
 * Requests date transformations from date extensions in the Javelin library.
 */
interface DateInterface {
    /** Returns the device's local date. */
    fun localNow(): JLocalDate

    /** Returns the device's time zone date of this instant */
    fun zonedNow(): JZonedDateTime

    /** Returns a local date based on the arguments. */
    fun localOf(year: Int, month: Int, day: Int): JLocalDate
}
