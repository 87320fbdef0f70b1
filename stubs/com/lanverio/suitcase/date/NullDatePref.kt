// Stand-in for com.lanverio.suitcase.date.NullDatePref (the author's utility library, not served):
// a nullable date kept in SharedPreferences as ISO-8601 text with its zone.
package com.lanverio.suitcase.date

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.Pref
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class NullDatePref(sharedPreferences: SharedPreferences, key: String, val default: ZonedDateTime? = null) :
    Pref(sharedPreferences, key) {

    /**
     * Setting null removes the key; reading an unset key gives [default]
     */
    var date: ZonedDateTime?
        get() = sharedPreferences.getString(key, null)
            ?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) } ?: default
        set(value) = if (value == null) clear() else
            sharedPreferences.edit().putString(key, DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value)).apply()
}
