/*
 * Adapts a threetenbp ZonedDateTime to the JZonedDateTime interface, offering the same fields,
 * display strings, arithmetic and comparisons as JLDate but for an instant in a zone. It borrows
 * JLDate's companion formatters for the day-month and month-year strings, so both types render
 * dates alike. Instances come from now, parse or the arithmetic methods, and each of these wraps a
 * new ZonedDateTime.
 */
package ca.dorrozo.immunizeapp.util.javelin

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import com.lanverio.suitcase.date.extensions.getLongDateString
import com.lanverio.suitcase.date.extensions.getMediumDateString
import com.lanverio.suitcase.date.extensions.isFuture
import com.lanverio.suitcase.date.extensions.isPast
import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Wrapper for [ZonedDateTime]
 */
class JZDateTime private constructor(private val dateTime: ZonedDateTime) : JZonedDateTime {

    override val year: Int = dateTime.year

    override val dayOfMonth: Int = dateTime.dayOfMonth

    override val monthValue: Int = dateTime.monthValue

    /**
     * Fixed when the object is built, like the other stored fields; isWithinWeeks relies on this
     * snapshot.
     */
    override val isFuture: Boolean = dateTime.isFuture

    override val isPast: Boolean = dateTime.isPast

    override val string: String = dateTime.toString()

    override val mediumDateString: String
        get() = dateTime.getMediumDateString() ?: throw IllegalStateException("Impossible")

    override val longDateString: String
        get() = dateTime.getLongDateString() ?: throw IllegalStateException("Impossible")

    /**
     * Formats only the local date fields in the wrapped zone, using the language-dependent pattern
     * that JLDate chooses.
     */
    override val dayAndMonthString: String
        get() = JLDate.dayMonthFormatter.format(dateTime)

    override val monthAndYearString: String
        get() = JLDate.MONTH_YEAR_FORMATTER
            .withLocale(Locale.getDefault()).format(dateTime)

    override fun plusDays(days: Int): JZDateTime = JZDateTime(dateTime.plusDays(days.toLong()))

    override fun plusWeeks(weeks: Int): JZDateTime = JZDateTime(dateTime.plusWeeks(weeks.toLong()))

    override fun plusMonths(months: Int): JZDateTime = JZDateTime(dateTime.plusMonths(months.toLong()))

    override fun plusYears(years: Int): JZDateTime = JZDateTime(dateTime.plusYears(years.toLong()))

    override fun minusWeeks(weeks: Int): JZDateTime = JZDateTime(dateTime.minusWeeks(weeks.toLong()))

    override fun minusYears(years: Int): JZDateTime = JZDateTime(dateTime.minusYears(years.toLong()))

    /**
     * These compare instants and cast the argument, so a value that is not a JZDateTime throws
     * ClassCastException; two values for the same instant in different zones are isEqual but not
     * equals, because equals also compares offset and zone.
     */
    override fun isAfter(date: JLocalDate): Boolean = dateTime.isAfter((date as JZDateTime).dateTime)

    override fun isEqual(date: JLocalDate): Boolean = dateTime.isEqual((date as JZDateTime).dateTime)

    override fun isBefore(date: JLocalDate): Boolean = dateTime.isBefore((date as JZDateTime).dateTime)

    override fun isWithinWeeks(weeks: Int): Boolean = this.isFuture &&
            ZonedDateTime.now().plusWeeks(weeks.toLong()).isAfter(dateTime)

    override fun dateInWeeks(): Int = between(ChronoUnit.WEEKS)

    override fun dateInMonths(): Int = between(ChronoUnit.MONTHS)

    override fun dateInYears(): Int = between(ChronoUnit.YEARS)

    /**
     * Returns the number of [unit] between today and the date based on [JZDateTime.dateTime]
     */
    private fun between(unit: ChronoUnit): Int = if (dateTime.isFuture) {
        // Arguments are ordered by a fresh isFuture check and the count is cut down to whole
        // units, so a time 13 days away gives 1 week.
        unit.between(ZonedDateTime.now(), dateTime).toInt()
    } else {
        unit.between(dateTime, ZonedDateTime.now()).toInt()
    }

    /**
     * Orders by instant first, then by local date-time and zone, so it can be non-zero for two
     * values that isEqual treats as the same.
     */
    override fun compareTo(date: JLocalDate): Int = dateTime.compareTo((date as JZDateTime).dateTime)

    /**
     * Returns milliseconds since the epoch.
     */
    override fun toMillis(): Long = dateTime.toInstant().toEpochMilli()

    /**
     * Writes the offset but no region zone ID, so parse(toJson()) keeps the instant but its zone
     * becomes a fixed offset, which can make the result unequal to the original.
     */
    override fun toJson(): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)

    override fun equals(other: Any?): Boolean =
        other is JZDateTime && other.dateTime == this.dateTime

    override fun hashCode(): Int = dateTime.hashCode()

    companion object {

        /**
         * Returns a [JZDateTime] wrapper around [ZonedDateTime.now]
         */
        fun now() = JZDateTime(ZonedDateTime.now())

        /**
         * Returns a [JZDateTime] wrapper around [ZonedDateTime.parse] using the [dateString]
         */
        fun parse(dateString: String) = JZDateTime(ZonedDateTime.parse(dateString))
    }
}
