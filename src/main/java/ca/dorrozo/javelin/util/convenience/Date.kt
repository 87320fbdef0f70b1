/*
 * Shortcuts that get the current zoned time, today's date or a given date from the shared
 * JavelinManager instance.
 */
package ca.dorrozo.javelin.util.convenience

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime

object Date {

    internal fun nowZoned(): JZonedDateTime {
        return JavelinManager.getInstance().zonedNow()
    }

    internal fun now(): JLocalDate {
        return JavelinManager.getInstance().localNow()
    }

    /**
     * No range check happens here; month and day go straight to localOf.
     */
    internal fun of(year: Int, month: Int, day: Int): JLocalDate {
        return JavelinManager.getInstance().localOf(year, month, day)
    }
}
