package ca.dorrozo.immunizeapp.util.javelin

import ca.dorrozo.javelin.JsonInterface
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

/**
 * Handles Json transformations
 */
class JavelinJsonImpl(private val gson: Gson) : JsonInterface {

    private val jsonParser = JsonParser()

    override fun <T : Any> listFromJson(json: String, type: KClass<T>,
                                        elementId: String?): List<T> {
        val elementInJson = getElementInJson(json, elementId)
        // Builds the runtime List<T> type so Gson creates T elements instead of generic maps;
        // javaObjectType boxes primitives, e.g. Int becomes Integer.
        val listType = TypeToken.getParameterized(List::class.java,
                type.javaObjectType).type
        return gson.fromJson(elementInJson, listType)
    }

    override fun <T : Any> fromJson(json: String, type: KClass<T>, elementId: String?): T {
        val elementInJson = getElementInJson(json, elementId)
        return gson.fromJson(elementInJson, type.javaObjectType)
    }

    override fun toJson(obj: Any?): String? {
        // Gson would write the text "null"; here a null object gives a null result.
        return if (obj == null) null else gson.toJson(obj)
    }

    /**
     * Retrieves the [elementId] element in [json], or [json] itself if none is provided
     * @return the element or the entire json belonging to [elementId], if any
     */
    private fun getElementInJson(json: String, elementId: String?): String {
        return elementId?.let {
            val element = jsonParser.parse(json)
            // Only a top-level key is read, e.g. {"items":[1]} with "items" gives "[1]"; a
            // non-object root makes asJsonObject throw.
            element.asJsonObject.get(elementId).toString()
        } ?: json
    }
}
