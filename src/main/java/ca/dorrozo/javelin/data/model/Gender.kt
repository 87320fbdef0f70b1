/*
 * Maps integer gender codes to display strings and checks whether an item's gender applies to a
 * record.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Str
import ca.dorrozo.javelin.util.exception.JavelinException

object Gender {
    const val MALE = 0
    const val FEMALE = 1
    const val BOTH = 2

    fun getString(gender: Int): String {
        // -1 and BOTH give an empty string, and any other unlisted code throws.
        return when(gender) {
            MALE -> Str.get(Id.male)
            FEMALE -> Str.get(Id.female)
            -1, BOTH -> ""
            else -> throw JavelinException("Unknown Gender: $gender")
        }
    }

    fun isRightGender(objectGender: Int, recordGender: Int): Boolean {
        // BOTH matches every record gender; otherwise the codes must be equal.
        return objectGender == BOTH || objectGender == recordGender
    }
}
