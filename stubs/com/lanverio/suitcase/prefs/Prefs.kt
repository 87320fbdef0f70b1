// Stand-in for the preference wrappers of com.lanverio.suitcase (the author's utility library, not
// served): each one reads and writes a single key of the given SharedPreferences.
package com.lanverio.suitcase.prefs

import android.content.SharedPreferences

/**
 * A single [key] of [sharedPreferences]
 */
abstract class Pref(val sharedPreferences: SharedPreferences, val key: String) {

    /**
     * True if a value is stored under the key, even one equal to the default
     */
    val isSet: Boolean
        get() = sharedPreferences.contains(key)

    /**
     * Removes the stored value, so the default is read again
     */
    fun clear() {
        sharedPreferences.edit().remove(key).apply()
    }
}

open class BooleanPref(sharedPreferences: SharedPreferences, key: String, val default: Boolean) :
    Pref(sharedPreferences, key) {

    open var value: Boolean
        get() = sharedPreferences.getBoolean(key, default)
        set(value) = sharedPreferences.edit().putBoolean(key, value).apply()
}

open class IntPref(sharedPreferences: SharedPreferences, key: String, val default: Int) :
    Pref(sharedPreferences, key) {

    open var value: Int
        get() = sharedPreferences.getInt(key, default)
        set(value) = sharedPreferences.edit().putInt(key, value).apply()
}

open class StringPref(sharedPreferences: SharedPreferences, key: String, val default: String) :
    Pref(sharedPreferences, key) {

    open var value: String
        get() = sharedPreferences.getString(key, default) ?: default
        set(value) = sharedPreferences.edit().putString(key, value).apply()
}

/**
 * Setting null removes the key
 */
open class NullIntPref(sharedPreferences: SharedPreferences, key: String, val default: Int? = null) :
    Pref(sharedPreferences, key) {

    open var value: Int?
        get() = if (isSet) sharedPreferences.getInt(key, 0) else default
        set(value) = if (value == null) clear() else sharedPreferences.edit().putInt(key, value).apply()
}

/**
 * Setting null removes the key
 */
open class NullStringPref(sharedPreferences: SharedPreferences, key: String, val default: String? = null) :
    Pref(sharedPreferences, key) {

    open var value: String?
        get() = sharedPreferences.getString(key, null) ?: default
        set(value) = if (value == null) clear() else sharedPreferences.edit().putString(key, value).apply()
}
