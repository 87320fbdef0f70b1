/*
 * Models a disease with per-language terms and descriptions, resolved for the current language on
 * each read. The linked concept is fetched by conceptId on first use and backs the preferred term.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.concept.DiseaseConcept
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help
import ca.dorrozo.javelin.util.isError

class Disease(
    val diseaseId: String,
    val conceptId: String,
    val preferredTerms: Map<String, String>,
    val descriptions: Map<String, String>,
    val faqs: List<FAQ>,
    val isTravel: Boolean
) {

    /**
     * The query runs on first read and its result is cached; a missing concept throws instead of
     * yielding null.
     */
    val concept: DiseaseConcept by lazy {
        JavelinManager.dm.querySingle(DiseaseConcept::class, QueryBuilder("DiseaseConcept").where("conceptId", conceptId))
            ?: throw IllegalStateException("Disease Concept was null")
    }

    // Falls back to the concept's preferred term when no localized term is available
    val preferredTerm get() = Help.getMapValue(preferredTerms, Language.get()).let {
        if (it.isError())
            concept.conceptPreferredTerm
        else
            it
    }
    val diseaseDescription get() = Help.getMapValue(descriptions, Language.get())

    /**
     * Equality rests only on diseaseId, and hashCode matches it for use in sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is Disease && other.diseaseId == this.diseaseId

    override fun hashCode(): Int = diseaseId.hashCode()
}
