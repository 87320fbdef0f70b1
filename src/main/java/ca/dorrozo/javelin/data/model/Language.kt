/*
 * Holds the two supported language codes, reads the current one from JavelinManager, and turns a
 * code into its display name.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str
import ca.dorrozo.javelin.util.exception.JavelinException

object Language {
    const val FRENCH = "fr"
    const val ENGLISH = "en"

    internal fun get(): String {
        return JavelinManager.instance.language
    }

    fun getString(language: String): String {
        // Any code other than "fr" or "en" throws.
        return when(language) {
            FRENCH -> Str.get(Id.french)
            ENGLISH -> Str.get(Id.english)
            else -> throw JavelinException("Unknown language: $language")
        }
    }
}
