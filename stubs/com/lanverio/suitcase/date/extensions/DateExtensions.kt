// Stand-in for com.lanverio.suitcase.date.extensions (the author's utility library, not served):
// ThreeTen date formatting and comparisons with today, in the default locale and zone.
package com.lanverio.suitcase.date.extensions

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The date in GMT as RFC 1123 text (as in an If-Modified-Since header); null gives the epoch
 */
val ZonedDateTime?.rfc1123String: String
    get() = DateTimeFormatter.RFC_1123_DATE_TIME
        .format((this ?: Instant.EPOCH.atZone(ZoneOffset.UTC)).withZoneSameInstant(ZoneOffset.UTC))

private fun localized(style: FormatStyle) = DateTimeFormatter.ofLocalizedDate(style)

/** e.g. "Jan 5, 2020"; null for a null date */
fun LocalDate?.getMediumDateString(): String? = this?.format(localized(FormatStyle.MEDIUM))

fun ZonedDateTime?.getMediumDateString(): String? = this?.format(localized(FormatStyle.MEDIUM))

/** e.g. "January 5, 2020"; null for a null date */
fun LocalDate?.getLongDateString(): String? = this?.format(localized(FormatStyle.LONG))

fun ZonedDateTime?.getLongDateString(): String? = this?.format(localized(FormatStyle.LONG))

/** After today */
val LocalDate.isFuture: Boolean
    get() = isAfter(LocalDate.now())

/** Before today */
val LocalDate.isPast: Boolean
    get() = isBefore(LocalDate.now())

/** After this instant */
val ZonedDateTime.isFuture: Boolean
    get() = isAfter(ZonedDateTime.now())

/** Before this instant */
val ZonedDateTime.isPast: Boolean
    get() = isBefore(ZonedDateTime.now())
