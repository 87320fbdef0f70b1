/*
 * Saves a LanguageString as Gson JSON in a text column and rebuilds it with fromJson on read; null
 * stays null both ways.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.immunizeapp.model.LanguageString

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class LanguageStringConverter : TypeConverter<String, LanguageString>(), KoinComponent {

    /**
     * Gson is resolved lazily from Koin on first conversion.
     */
    private val gson: Gson by inject()

    override fun getDBValue(model: LanguageString?): String? {
        return model?.let { gson.toJson(it) }
    }

    override fun getModelValue(data: String?): LanguageString? {
        return data?.let { gson.fromJson(it, LanguageString::class.java) }
    }
}
