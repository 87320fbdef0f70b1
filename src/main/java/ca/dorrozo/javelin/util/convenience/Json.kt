/*
 * Forwards JSON parsing and serialization to the JavelinManager singleton, so callers need not
 * fetch the instance themselves.
 */
package ca.dorrozo.javelin.util.convenience

import ca.dorrozo.javelin.JavelinManager
import kotlin.reflect.KClass

object Json {
    /**
     * elementId defaults to null and is passed unchanged to objectFromJson.
     */
    internal fun <T: Any> from(json: String, type: KClass<T>, elementId: String? = null): T {
        return JavelinManager.getInstance().objectFromJson(json, type, elementId)
    }

    internal fun <T: Any> listFrom(json: String, type: KClass<T>, elementId: String? = null): List<T> {
        return JavelinManager.getInstance().listFromJson(json, type, elementId)
    }

    internal fun to(obj: Any): String? {
        return JavelinManager.getInstance().objectToJson(obj)
    }
}
