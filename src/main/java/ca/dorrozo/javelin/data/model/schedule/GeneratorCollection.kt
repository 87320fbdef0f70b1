/*
 * Describes a collection within a schedule. Its name, description and display indexes are read for
 * the current language, and the optional min and max date modifiers turn a record's birthdate into
 * the collection's date bounds.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.util.Help

class GeneratorCollection(val collectionId: String, val scheduleId: String, val names: Map<String, String>, val descriptions: Map<String, String>, val min: DateModifier?, val max: DateModifier?, val isActive: Boolean, val canAddDoses: Boolean, val childIndexes: Map<String, Int>, val adultIndexes: Map<String, Int>) {
    val name: String
        get() = Help.getMapValue(names, Language.get())
    val description: String?
        get() = descriptions[Language.get()]
    /**
     * Yields -1 when the current language has no entry; adultIndex does the same.
     */
    val childIndex: Int
        get() = childIndexes[Language.get()] ?: -1
    val adultIndex: Int
        get() = adultIndexes[Language.get()] ?: -1

    /**
     * Returns null when no min modifier is set, so callers must treat the lower bound as optional.
     */
    fun getMinDate(record: Record): JLocalDate? {
        return min?.apply(record.birthdate)
    }

    fun getMaxDate(record: Record): JLocalDate? {
        return max?.apply(record.birthdate)
    }

    /**
     * Equality rests on collectionId alone, matching hashCode, so collections with the same id are
     * equal even if other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is GeneratorCollection)
            false
        else
            other.collectionId == collectionId
    }

    override fun hashCode(): Int = collectionId.hashCode()
}
