/*
 * Integer codes for relationships, with a lookup that turns a code into localized text through
 * Str; UNKNOWN yields an empty string.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Log
import ca.dorrozo.javelin.util.convenience.Str

object Relationship {
    const val UNKNOWN = -1
    const val SELF = 0
    const val PARENT_GUARDIAN = 1
    const val SPOUSE = 2
    const val OTHER = 3

    fun getName(relationship: Int) = when (relationship) {
        SELF -> Str[Id.relationship_self]
        PARENT_GUARDIAN -> Str[Id.relationship_guardian]
        SPOUSE -> Str[Id.relationship_spouse]
        OTHER -> Str[Id.relationship_other]
        UNKNOWN -> ""
        else -> {
            Log.e("Relationship", "Unknown relationship: $relationship")
            ""
        }
    }
}
