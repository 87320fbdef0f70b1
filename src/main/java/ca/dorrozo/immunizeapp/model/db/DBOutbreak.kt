/*
 * Stores an outbreak report as a database row and converts it to and from the Outbreak model field
 * by field, wrapping the localized texts as LanguageString.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.Outbreak
import ca.dorrozo.javelin.data.model.date.JZonedDateTime

class DBOutbreak(
    var outbreakId: String = "",
    var locations: LanguageString = LanguageString(),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var diseaseNames: LanguageString = LanguageString(),
    var diseaseConceptId: String? = null,
    var date: JZonedDateTime = JZDateTime.now(),
    var source: String = ""
): DBModel<Outbreak>() {

    override fun toJavelin(): Outbreak {
        return Outbreak(outbreakId, locations, latitude, longitude, diseaseNames, diseaseConceptId, date, source)
    }

    override fun fromJavelin(jModel: Outbreak) {
        outbreakId = jModel.outbreakId
        locations = LanguageString(jModel.locations)
        latitude = jModel.latitude
        longitude = jModel.longitude
        diseaseNames = LanguageString(jModel.diseaseNames)
        diseaseConceptId = jModel.diseaseConceptId
        date = jModel.date
        source = jModel.source
    }
}
