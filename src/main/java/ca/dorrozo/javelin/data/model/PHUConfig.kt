/*
 * Holds a PHU's settings: names, colors, consent texts and header images per language, an age
 * limit and the ids of its cities. Each per-language getter looks up its map with the current
 * language at read time.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help

class PHUConfig(
    val phuId: String,
    val phuNames: Map<String, String>,
    val isEnabled: Boolean,
    val color: String,
    val colorDark: String,
    val iconUrl: String,
    val consentTexts: Map<String, String>,
    val consentTextsRich: Map<String, String>,
    val maxAge: Int,
    val headerUrls: Map<String, String>,
    val modalHeaderUrls: Map<String, String>,
    val webModalHeaderUrls: Map<String, String>,
    val cityIds: List<String>,
) {
    /**
     * Loaded from the data store on first access and then cached, so later changes to the store
     * are not seen. Every id must match a City, because requireNoNulls throws if any lookup
     * returns null.
     */
    val cities by lazy {
        cityIds.map { cityId ->
            JavelinManager.dm.querySingle(City::class, QueryBuilder("City").where("cityId", cityId))
        }.requireNoNulls()
    }

    val phuName: String
        get() = Help.getMapValue(phuNames, Language.get())

    val consentText: String
        get() = Help.getMapValue(consentTexts, Language.get())

    val consentTextRich: String
        get() = Help.getMapValue(consentTextsRich, Language.get())

    val headerUrl: String
        get() = Help.getMapValue(headerUrls, Language.get())

    val modalHeaderUrl: String
        get() = Help.getMapValue(modalHeaderUrls, Language.get())

    val webModalHeaderUrl: String
        get() = Help.getMapValue(webModalHeaderUrls, Language.get())
}
