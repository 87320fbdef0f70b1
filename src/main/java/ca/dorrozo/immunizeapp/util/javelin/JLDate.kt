/*
 * Adapts a threetenbp LocalDate to the JLocalDate interface, so callers get calendar fields,
 * locale-aware display strings, date arithmetic, comparisons and serialization without touching
 * LocalDate directly. Instances come only from the companion factories or from the arithmetic
 * methods, and each of these wraps a new LocalDate, so one JLDate never changes its date. The
 * companion also holds the day-month and month-year formatters, which JZDateTime reuses.
 */
package ca.dorrozo.immunizeapp.util.javelin

import ca.dorrozo.immunizeapp.util.Help
import ca.dorrozo.javelin.data.model.date.JLocalDate
import com.lanverio.suitcase.date.extensions.getLongDateString
import com.lanverio.suitcase.date.extensions.getMediumDateString
import com.lanverio.suitcase.date.extensions.isFuture
import com.lanverio.suitcase.date.extensions.isPast
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Wrapper for [LocalDate]
 */
class JLDate private constructor(val date: LocalDate) : JLocalDate {

    override val year: Int = date.year

    override val dayOfMonth: Int = date.dayOfMonth

    override val monthValue: Int = date.monthValue

    /**
     * Computed once when the object is built, so an instance kept past midnight still reports the
     * old answer; isWithinWeeks reads this snapshot too.
     */
    override val isFuture: Boolean = date.isFuture

    override val isPast: Boolean = date.isPast

    override val string: String = date.toString()

    /**
     * Throws IllegalStateException if the extension returns null, rather than exposing a nullable
     * string.
     */
    override val mediumDateString: String
        get() = date.getMediumDateString() ?: throw IllegalStateException("Impossible")

    override val longDateString: String
        get() = date.getLongDateString() ?: throw IllegalStateException("Impossible")

    /**
     * The pattern follows the app language: day 5 of March gives "Mar 5" when the language is "en"
     * and "5 mars" for any other value.
     */
    override val dayAndMonthString: String
        get() = dayMonthFormatter.format(date)

    override val monthAndYearString: String
        get() = MONTH_YEAR_FORMATTER.withLocale(Locale.getDefault())
            .format(date)

    override fun plusDays(days: Int): JLocalDate = JLDate(date.plusDays(days.toLong()))

    override fun plusWeeks(weeks: Int): JLocalDate = JLDate(date.plusWeeks(weeks.toLong()))

    override fun plusMonths(months: Int): JLocalDate = JLDate(date.plusMonths(months.toLong()))

    override fun plusYears(years: Int): JLocalDate = JLDate(date.plusYears(years.toLong()))

    override fun minusWeeks(weeks: Int): JLocalDate = JLDate(date.minusWeeks(weeks.toLong()))

    override fun minusYears(years: Int): JLocalDate = JLDate(date.minusYears(years.toLong()))

    /**
     * Each comparison casts its argument, so passing any JLocalDate that is not a JLDate throws
     * ClassCastException.
     */
    override fun isAfter(date: JLocalDate): Boolean = this.date.isAfter((date as JLDate).date)

    override fun isEqual(date: JLocalDate): Boolean = this.date.isEqual((date as JLDate).date)

    override fun isBefore(date: JLocalDate): Boolean = this.date.isBefore((date as JLDate).date)

    /**
     * True only for a future date that falls strictly before today plus the given weeks: with
     * weeks = 2, a date 10 days ahead gives true and one exactly 14 days ahead gives false.
     */
    override fun isWithinWeeks(weeks: Int): Boolean = this.isFuture &&
            LocalDate.now().plusWeeks(weeks.toLong()).isAfter(date)

    override fun dateInWeeks(): Int = between(ChronoUnit.WEEKS)

    override fun dateInMonths(): Int = between(ChronoUnit.MONTHS)

    override fun dateInYears(): Int = between(ChronoUnit.YEARS)

    /**
     * Returns the number of [unit] between today and the date based on [JLDate.date]
     */
    private fun between(unit: ChronoUnit): Int = if (date.isFuture) {
        // Orders the arguments by date.isFuture, evaluated fresh here rather than read from the
        // stored property, so a date 20 days ahead and one 20 days ago both yield 2 weeks; whole
        // units are counted and any remainder is dropped.
        unit.between(LocalDate.now(), date).toInt()
    } else {
        unit.between(date, LocalDate.now()).toInt()
    }

    override fun compareTo(date: JLocalDate): Int = this.date.compareTo((date as JLDate).date)

    /**
     * Returns milliseconds since the epoch at the start of the day in the device's time zone.
     */
    override fun toMillis(): Long = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Writes yyyy-MM-dd, the same ISO form that LocalDate.parse reads, so parse(toJson()) gives an
     * equal JLDate.
     */
    override fun toJson(): String = DateTimeFormatter.ISO_LOCAL_DATE.format(date)

    /**
     * Equality and hashCode both rest on the wrapped LocalDate alone, which keeps them consistent
     * for sets and map keys.
     */
    override fun equals(other: Any?): Boolean =
        other is JLDate && other.date == this.date

    override fun hashCode(): Int = date.hashCode()

    companion object {

        // Built lazily on first use; the English pattern puts the month first and the French one
        // puts the day first.
        private val DAY_MONTH_FORMATTER_EN: DateTimeFormatter by lazy {
            DateTimeFormatter.ofPattern("MMM d").withLocale(Locale.ENGLISH)
        }
        private val DAY_MONTH_FORMATTER_FR: DateTimeFormatter by lazy {
            DateTimeFormatter.ofPattern("d MMM").withLocale(Locale.FRENCH)
        }

        /**
         * Formatter used to show the Month and Year
         */
        val MONTH_YEAR_FORMATTER: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("MMM yyyy") }

        /**
         * Formatter used to show the day and month
         */
        val dayMonthFormatter: DateTimeFormatter
            get() = if (Help.getLanguage() == "en") DAY_MONTH_FORMATTER_EN else DAY_MONTH_FORMATTER_FR

        /**
         * Returns a [JLDate] wrapper around [LocalDate.now]
         */
        fun now() = JLDate(LocalDate.now())

        /**
         * Returns a [JLDate] wrapper around [LocalDate.of] with [year], [month], and [day]
         */
        fun of(year: Int, month: Int, day: Int) = JLDate(LocalDate.of(year, month, day))

        /**
         * Returns a [JLDate] wrapper around [LocalDate.parse] using the [dateString]
         */
        fun parse(dateString: String) = JLDate(LocalDate.parse(dateString))
    }
}
