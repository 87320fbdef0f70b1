/*
 * Base for stored concepts: subclasses inherit the id, SNOMED CT id and preferred-term fields, and
 * this copy from any Concept subtype.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.javelin.data.model.concept.Concept

abstract class DBConcept<T : Concept>(
        var conceptId: String = "",
        var snomedCTId: String = "",
        var preferredTerms: LanguageString = LanguageString()
) : DBModel<T>() {

    override fun fromJavelin(jModel: T) {
        conceptId = jModel.conceptId
        snomedCTId = jModel.snomedCTId
        preferredTerms = LanguageString(jModel.preferredTerms)
    }
}
