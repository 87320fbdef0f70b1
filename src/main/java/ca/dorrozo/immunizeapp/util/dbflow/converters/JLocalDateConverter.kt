/*
 * Stores JLocalDate values in text columns via their string form and reads them back through
 * JLDate.parse; nulls pass through both ways.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.javelin.data.model.date.JLocalDate

import com.raizlabs.android.dbflow.converter.TypeConverter

class JLocalDateConverter : TypeConverter<String, JLocalDate>() {

    override fun getDBValue(model: JLocalDate?): String? {
        return model?.string
    }

    override fun getModelValue(data: String?): JLocalDate? {
        return data?.let { JLDate.parse(it) }
    }
}
