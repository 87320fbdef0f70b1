/*
 * Supplies the current zoned date-time, today's local date, and a local date built from a year,
 * month and day, handing each request to JZDateTime or JLDate.
 */
package ca.dorrozo.immunizeapp.util.javelin

import ca.dorrozo.javelin.DateInterface
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime

class JavelinDateImpl : DateInterface {

    override fun zonedNow(): JZonedDateTime {
        return JZDateTime.now()
    }

    override fun localNow(): JLocalDate {
        return JLDate.now()
    }

    override fun localOf(year: Int, month: Int, day: Int): JLocalDate {
        return JLDate.of(year, month, day)
    }
}
