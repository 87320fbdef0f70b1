// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow) Kotlin extensions, written from this
// project's callers.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

inline fun <reified T : Any> Select.from(): From<T> = from(T::class.java)

/** A child list loaded by [query] when first read while unset; setting it replaces it. */
fun <T : Any> oneToMany(query: () -> ModelQueriable<T>) = OneToMany(query)

/**
 * Holds the list for [oneToMany]. The query is transient, so serializing the owning model (Gson)
 * gives only the list.
 */
class OneToMany<T : Any>(@Transient private val query: () -> ModelQueriable<T>) {
    private var list: List<T>? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>): List<T>? {
        if (list == null) {
            list = query().queryList()
        }
        return list
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: List<T>?) {
        list = value
    }
}
