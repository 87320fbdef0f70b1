/*
 * Declares a date abstraction used by the data model. It covers comparison and equality checks,
 * adding or subtracting days, weeks, months and years, JSON and millisecond conversion, past and
 * future checks, and formatted strings such as the long and month-and-year forms that pages use
 * for their date text.
 */
package ca.dorrozo.javelin.data.model.date

interface JLocalDate {
    fun compareTo(date: JLocalDate): Int
    fun toJson(): String
    fun toMillis(): Long
    fun plusDays(days: Int): JLocalDate
    val year: Int
    fun dateInMonths(): Int
    fun dateInWeeks(): Int
    fun dateInYears(): Int
    val mediumDateString: String
    val longDateString: String
    val monthAndYearString: String
    val dayAndMonthString: String
    fun plusWeeks(weeks: Int): JLocalDate
    fun minusWeeks(weeks: Int): JLocalDate
    fun plusMonths(months: Int): JLocalDate
    fun plusYears(years: Int): JLocalDate
    fun minusYears(years: Int): JLocalDate
    fun isAfter(date: JLocalDate): Boolean
    val isPast: Boolean
    val isFuture: Boolean
    fun isBefore(date: JLocalDate): Boolean
    fun isEqual(date: JLocalDate): Boolean
    val monthValue: Int
    val dayOfMonth: Int
    val string: String
    fun isWithinWeeks(weeks: Int): Boolean
}
