/*
 * Holds a country code with English and French names, and copies all three fields to and from the
 * Country model in both directions.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.Country

class DBCountry( var code: String = "",
                 var en: String = "",
                 var fr: String = ""): DBModel<Country>(){
    override fun toJavelin(): Country {
        return Country(code, en, fr)
    }

    override fun fromJavelin(jModel: Country) {
        code = jModel.code
        en = jModel.en
        fr = jModel.fr
    }

}
