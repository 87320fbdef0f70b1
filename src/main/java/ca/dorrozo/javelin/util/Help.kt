package ca.dorrozo.javelin.util

import ca.dorrozo.javelin.JavelinManager

internal object Help {

    fun randomId() = JavelinManager.getInstance().randomId()

    /**
     * Checks to see if a field has changed (when updating)
     *
     * @return Whether the field has changed
     */
    internal fun <T> isFieldChanged(oldValue: T, newValue: T, fieldName: Int, fieldChanges: MutableList<Int>): Boolean {
        // Uses equals, so only a real change appends fieldName to fieldChanges and returns true.
        if (oldValue == newValue) {
            return false
        }

        fieldChanges += fieldName
        return true
    }


    internal fun getMapValue(map: Map<String, String>, language: String): String {
        return when {

            // A missing or blank value falls back to English, then to ERROR; asking for "en" never
            // falls back.
            map[language] != null && !map[language].isNullOrBlank() -> map[language]!!
            language != "en" && map["en"] != null && !map["en"].isNullOrBlank() -> map["en"]!!
            else -> ERROR
        }
    }

}
