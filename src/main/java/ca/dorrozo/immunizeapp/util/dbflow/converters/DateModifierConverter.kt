/*
 * Stores DateModifier values as text, using toString on write and DateModifier.fromString on read,
 * so the two must round-trip.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.javelin.data.model.DateModifier

import com.raizlabs.android.dbflow.converter.TypeConverter

class DateModifierConverter : TypeConverter<String, DateModifier>() {

    override fun getDBValue(model: DateModifier?): String? {
        return model?.toString()
    }

    override fun getModelValue(data: String?): DateModifier? {
        // Null is handed to fromString unchecked.
        return DateModifier.fromString(data)
    }
}
