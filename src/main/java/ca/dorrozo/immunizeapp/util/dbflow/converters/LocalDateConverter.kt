/*
 * Stores a threeten LocalDate as ISO text via toString and reads it back with LocalDate.parse;
 * null passes through unchanged.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import com.raizlabs.android.dbflow.converter.TypeConverter

import org.threeten.bp.LocalDate

class LocalDateConverter : TypeConverter<String, LocalDate>() {

    override fun getDBValue(model: LocalDate?): String? {
        return model?.toString()
    }

    override fun getModelValue(data: String?): LocalDate? {
        return data?.let { LocalDate.parse(it) }
    }
}
