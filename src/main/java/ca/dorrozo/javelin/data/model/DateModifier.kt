/*
 * Represents a date offset in years, months, weeks and days. It can be added to a date or turned
 * into a date of its own. toString writes the four parts comma-separated and fromString reads that
 * same form, so a modifier round-trips through text. Equality and hashing use all four parts.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Log

class DateModifier private constructor(val years: Int, val months: Int, val weeks: Int, val days: Int) {
    fun apply(date: JLocalDate): JLocalDate {
        return date
            .plusYears(years)
            .plusMonths(months)
            .plusWeeks(weeks)
            .plusDays(days)
    }

    internal fun toLocalDate(): JLocalDate {
        // The offset is treated as a date: years, months and days become its fields, and weeks are
        // added afterwards.
        return Date.of(years, months, days).plusWeeks(weeks)
    }

    override fun equals(other: Any?): Boolean {
        return other is DateModifier
                &&
                years == other.years
                &&
                months == other.months
                &&
                weeks == other.weeks
                &&
                days == other.days
    }

    override fun hashCode(): Int = ((years * 31 + months) * 31 + weeks) * 31 + days

    override fun toString(): String {
        return "${years},${months},${weeks},${days}"
    }

    companion object {
        /**
         * Returns null on null input or on any parse failure, which is logged. For example,
         * "1,0,2,3" gives 1 year, 0 months, 2 weeks and 3 days. "1,2" fails on index 2, and parts
         * past the fourth are ignored.
         */
        fun fromString(string: String?): DateModifier? {
            if(string == null) {
                return null
            }
            var dateModifier: DateModifier? = null
            try {
                string.split(",").map { it.toInt() }.apply {
                    dateModifier = DateModifier(this[0], this[1], this[2], this[3])
                }
            } catch (e: Exception) {
                Log.e("DateModifier", "Error parsing from String", e)
            }

            return dateModifier
        }
    }
}
