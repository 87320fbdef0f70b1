/*
 * Stores a StringList as comma-joined text and splits it back on read.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.immunizeapp.model.StringList

import com.raizlabs.android.dbflow.converter.TypeConverter

class StringListConverter : TypeConverter<String, StringList>() {

    override fun getDBValue(model: StringList?): String? {
        return model?.joinToString(",")
    }

    override fun getModelValue(data: String?): StringList? {
        val list = StringList()
        // Null or blank text yields an empty list.
        if (!data.isNullOrBlank()) {
            // Text "a,b" yields items a and b.
            list.addAll(data.split(","))
        }
        return list
    }
}
