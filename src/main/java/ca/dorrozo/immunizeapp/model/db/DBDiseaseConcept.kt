/*
 * Builds a DiseaseConcept from fields inherited from DBConcept, and looks up a single concept by
 * its concept id.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.concept.DiseaseConcept

class DBDiseaseConcept: DBConcept<DiseaseConcept>() {

    override fun toJavelin(): DiseaseConcept {
        return DiseaseConcept(conceptId,snomedCTId, preferredTerms)
    }

    companion object {
        fun get(conceptId: String?): DiseaseConcept? {
            // A null id returns null without querying the database.
            return if(conceptId != null)
                querySingle(DBDiseaseConcept::class, DBDiseaseConcept_Table.conceptId.eq(conceptId))
            else
                null
        }
    }
}
