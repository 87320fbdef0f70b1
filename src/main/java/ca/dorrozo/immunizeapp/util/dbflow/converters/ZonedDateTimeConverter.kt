/*
 * Stores a threeten ZonedDateTime as its toString text and reads it back with ZonedDateTime.parse,
 * which accepts that format; null passes through.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import com.raizlabs.android.dbflow.converter.TypeConverter

import org.threeten.bp.ZonedDateTime

class ZonedDateTimeConverter : TypeConverter<String, ZonedDateTime>() {

    override fun getDBValue(model: ZonedDateTime?): String? {
        return model?.toString()
    }

    override fun getModelValue(data: String?): ZonedDateTime? {
        return data?.let { ZonedDateTime.parse(it) }
    }
}
