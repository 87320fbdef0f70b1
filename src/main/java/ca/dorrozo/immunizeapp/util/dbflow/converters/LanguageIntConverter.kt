/*
 * Saves a LanguageInt as Gson JSON in a text column and rebuilds it on read; null stays null.
 */
package ca.dorrozo.immunizeapp.util.dbflow.converters

import ca.dorrozo.immunizeapp.model.LanguageInt

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class LanguageIntConverter : TypeConverter<String, LanguageInt>(), KoinComponent {

    /**
     * Gson is resolved lazily from Koin on first use.
     */
    private val gson: Gson by inject()

    override fun getDBValue(model: LanguageInt?): String? {
        return model?.let { gson.toJson(it) }
    }

    override fun getModelValue(data: String?): LanguageInt? {
        return data?.let { gson.fromJson(it, LanguageInt::class.java) }
    }
}
