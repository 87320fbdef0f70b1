/*
 * Declares JSON parsing into one object or a list, optionally by element, and serialization.
 */
package ca.dorrozo.javelin

import kotlin.reflect.KClass

interface JsonInterface {
    fun <T: Any> fromJson(json: String, type: KClass<T>, elementId: String? = null): T
    fun <T: Any> listFromJson(json: String, type: KClass<T>, elementId: String?): List<T>
    fun toJson(obj: Any?): String?
}
