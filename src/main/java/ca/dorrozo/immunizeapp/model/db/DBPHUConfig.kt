/*
 * Holds a public health unit's configuration as a database row and converts it to and from
 * PHUConfig. Most fields are lateinit, so fromJavelin or a database load must fill them first.
 * Until then, toJavelin, equals and hashCode throw on the first unset field.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.model.StringList
import ca.dorrozo.javelin.data.model.PHUConfig

class DBPHUConfig: DBModel<PHUConfig>() {
    lateinit var phuId: String
    lateinit var phuNames: LanguageString
    var isEnabled: Boolean = false
    lateinit var color: String
    lateinit var colorDark: String
    lateinit var iconUrl: String
    lateinit var consentTexts: LanguageString
    lateinit var consentTextsRich: LanguageString
    /**
     * Stays -1 until fromJavelin or a load sets a real value.
     */
    var maxAge: Int = -1
    lateinit var headerUrls: LanguageString
    lateinit var modalHeaderUrls: LanguageString
    lateinit var cityIds: StringList

    override fun toJavelin(): PHUConfig {
        // The twelfth argument is always an empty map, because this row keeps no field for it.
        return PHUConfig(phuId, phuNames, isEnabled, color, colorDark, iconUrl, consentTexts, consentTextsRich, maxAge, headerUrls, modalHeaderUrls, emptyMap(), cityIds)
    }

    override fun fromJavelin(jModel: PHUConfig) {
        phuId = jModel.phuId
        phuNames = LanguageString(jModel.phuNames)
        isEnabled = jModel.isEnabled
        color = jModel.color
        colorDark = jModel.colorDark
        iconUrl = jModel.iconUrl
        consentTexts = LanguageString(jModel.consentTexts)
        consentTextsRich = LanguageString(jModel.consentTextsRich)
        maxAge = jModel.maxAge
        headerUrls = LanguageString(jModel.headerUrls)
        modalHeaderUrls = LanguageString(jModel.modalHeaderUrls)
        cityIds = StringList(jModel.cityIds)
    }
}
