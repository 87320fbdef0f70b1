/*
 * Stores JZonedDateTime values in text columns via their string form and parses them back with
 * JZDateTime.parse; null maps to null either way.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.date.JZonedDateTime

import com.raizlabs.android.dbflow.converter.TypeConverter

class JZonedDateTimeConverter : TypeConverter<String, JZonedDateTime>() {

    override fun getDBValue(model: JZonedDateTime?): String? {
        return model?.string
    }

    override fun getModelValue(data: String?): JZonedDateTime? {
        return data?.let { JZDateTime.parse(it) }
    }
}
