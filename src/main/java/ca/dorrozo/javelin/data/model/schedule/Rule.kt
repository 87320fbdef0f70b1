/*
 * A Rule pairs an integer kind from Name with a JSON payload. Callers decode the payload into
 * whatever type that kind needs, either as one value or as a list. Equality and hashing rest on
 * the kind and the payload only.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.util.convenience.Json
import kotlin.reflect.KClass

class Rule(
    val ruleId:String,
    val generatorId:String,
    val name:Int,
    val jsonValue:String
) {
    //name values
    object Name {
        const val GENDER = 0

        const val GENERATOR_HIDE_IF_PRESENT = 1
        const val GENERATOR_IGNORE_IF_PRESENT = 2
        const val DISEASE_RESCHEDULE_IF_PRESENT = 3
        const val RECORD_IGNORE_IF_AGE = 4
        const val RECORD_APPROACHING_WITHIN_INTERVAL = 5

        const val RECURRING = 6
        const val RECURRING_INFINITE = 7
        const val RECURRING_SET_DAY = 8

        const val HIDE_OVERDUE_DATE = 9

        const val RECORD_IGNORE_IF_BIRTHDATE_BEFORE = 10
        const val RECORD_HIDE_IF_BIRTHDATE_BEFORE = 11
        const val RECORD_IGNORE_IF_BIRTHDATE_AFTER = 12
        const val RECORD_HIDE_IF_BIRTHDATE_AFTER = 13
    }

    /**
     * Decodes jsonValue again on every call and caches nothing, so repeated reads pay the parse
     * each time.
     */
    fun<T:Any> getValue(aClass:KClass<T>):T = Json.from(this.jsonValue, aClass)

    fun<T:Any> getListValue(aClass:KClass<T>):List<T> = Json.listFrom(this.jsonValue, aClass)

    /**
     * ruleId and generatorId are ignored, so identical rules from different generators compare
     * equal and collapse into one entry in sets.
     */
    override fun equals(other:Any?):Boolean = other is Rule && other.name == this.name && other.jsonValue == this.jsonValue

    override fun hashCode():Int = 31 * name.hashCode() + jsonValue.hashCode()

    class IdDate(
        val id:String,
        val interval:DateModifier
    )
}
