/*
 * Holds a consent record as mutable fields with defaults and converts it to and from the Consent
 * model. The six values move in the same order both ways.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.user.Consent

class DBConsent (
    var consentId: String = "",
    var parentId: String? = null,
    var parentType: String = "",
    var name: String = "",
    var date: JZonedDateTime = JZDateTime.now(),
    var version: Int = 0) : DBModel<Consent>() {

    override fun toJavelin(): Consent {
        return Consent(consentId, parentId, parentType, name, date, version)
    }

    /**
     * Overwrites each field in place, so an existing instance can be refilled from a new Consent.
     */
    override fun fromJavelin(jModel: Consent) {
        consentId = jModel.consentId
        parentId = jModel.parentId
        parentType = jModel.parentType
        name = jModel.name
        date = jModel.date
        version = jModel.version
    }
}
