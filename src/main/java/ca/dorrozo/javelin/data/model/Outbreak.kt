/*
 * Describes a disease outbreak at a point, keeping its location names and disease names per
 * language code.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.util.Help

class Outbreak(
    val outbreakId: String,
    val locations: Map<String, String>,
    val latitude: Double,
    val longitude: Double,
    val diseaseNames: Map<String, String>,
    val diseaseConceptId: String?,
    val date: JZonedDateTime,
    val source: String
){
    /**
     * Both names are looked up again on each read, so they follow the current language.
     */
    val location: String
        get() = Help.getMapValue(locations, Language.get())

    val diseaseName: String
        get() = Help.getMapValue(diseaseNames, Language.get())
}
