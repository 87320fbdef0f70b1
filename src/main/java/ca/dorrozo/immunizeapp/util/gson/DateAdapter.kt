/*
 * Gson type adapters for the two date types. Each one writes a value through its toJson result, or
 * writes a JSON null when the value is null. It reads a string token back through the matching
 * parse call. A JSON null token is consumed and read as null, so null round-trips in both
 * directions.
 */
package ca.dorrozo.immunizeapp.util.gson

import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DateAdapter {
    class Local : TypeAdapter<JLocalDate>() {
        override fun write(out: JsonWriter, value: JLocalDate?) {
            value?.let {
                out.value(it.toJson())
            } ?: out.nullValue()
        }
        /**
         * Any token other than NULL goes to nextString, which accepts a string or a number and
         * throws on anything else, such as an object or array.
         */
        override fun read(`in`: JsonReader): JLocalDate? = when(`in`.peek()) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> JLDate.parse(`in`.nextString())
        }
    }

    class Zoned : TypeAdapter<JZonedDateTime>() {
        override fun write(out: JsonWriter, value: JZonedDateTime?) {
            value?.let {
                out.value(it.toJson())
            } ?: out.nullValue()
        }
        override fun read(`in`: JsonReader): JZonedDateTime? = when(`in`.peek()) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> JZDateTime.parse(`in`.nextString())
        }
    }
}
