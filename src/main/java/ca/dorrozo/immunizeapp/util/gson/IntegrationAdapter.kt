/*
 * Picks the concrete integration class from the "type" field when reading and from the type
 * property when writing, then hands the work to Gson for that class. Only "PHUIntegration" is
 * handled, and any other type reads and writes as null.
 */
package ca.dorrozo.immunizeapp.util.gson

import ca.dorrozo.javelin.data.model.user.integration.Integration
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IntegrationAdapter {
    class Deserializer : JsonDeserializer<Integration> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Integration? {
            val jsonObject = json.asJsonObject
            // A missing "type" key makes the asString call fail.
            val type = jsonObject["type"].asString
            // Deserializing as PHUIntegration rather than Integration asks Gson for that class's
            // own adapter, not this one for the base type.
            when (type) {
                "PHUIntegration" -> return context.deserialize<PHUIntegration>(
                    json,
                    PHUIntegration::class.java
                )
            }
            return null
        }
    }

    class Serializer : JsonSerializer<Integration> {
        override fun serialize(src: Integration, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            // Serializing with the concrete class likewise selects the PHUIntegration adapter
            // instead of this serializer.
            return when (src.type) {
                "PHUIntegration"  ->  context.serialize(src, PHUIntegration::class.java)
                else -> null
            }
        }

    }
}
