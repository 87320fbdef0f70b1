/*
 * Base for generic and trade-name vaccine concepts. Abbreviation, color and disease ids come
 * through parentConcept. Abbreviation and display text prefer a Vaccine record from the data
 * manager, falling back to the concept's own language maps.
 */
package ca.dorrozo.javelin.data.model.concept

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.schedule.Vaccine
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help

open class VaccineConcept protected constructor(
        conceptId: String,
        snomedCTId: String,
        preferredTerms: Map<String, String>,
        val displayTerms: Map<String, String>
) : Concept(conceptId, snomedCTId, preferredTerms) {
    /**
     * Defaults to the concept's own id, which marks a generic concept; TradeNameConcept overrides
     * it.
     */
    open val parentConceptId: String = conceptId

    // A generic concept is its own parent
    val parentConcept: GenericConcept by lazy {
        if (conceptId == parentConceptId) {
            this as GenericConcept
        } else {
            // If the parent is not found, the first read throws IllegalStateException.
            JavelinManager.dm.querySingle(GenericConcept::class, QueryBuilder("GenericConcept").where("conceptId", parentConceptId)) ?: throw IllegalStateException("Parent concept not found")
        }
    }

    val vaccine: Vaccine? by lazy {
        JavelinManager.dm.querySingle(Vaccine::class, QueryBuilder("Vaccine").where("conceptId", conceptId))
    }

    /**
     * Cached at first read, so later language changes are not seen.
     */
    open val abbreviation: String by lazy {
        parentConcept.vaccine?.abbreviation ?: conceptAbbreviation
    }

    open val conceptAbbreviation: String by lazy {
        Help.getMapValue(parentConcept.abbreviations, Language.get())
    }

    override val color: String
        get() = parentConcept.color

    /**
     * Not cached, unlike abbreviation, so the language is read on every access, although vaccine
     * itself is cached.
     */
    val displayTerm: String
        get() = vaccine?.displayTerm ?: conceptDisplayTerm

    val conceptDisplayTerm: String
        get() = Help.getMapValue(displayTerms, Language.get())

    open val diseaseConceptIds: List<String>
        get() = parentConcept.diseaseConceptIds

    /**
     * A null id returns false, since the list holds no nulls.
     */
    open fun hasDiseaseConceptId(conceptId: String?): Boolean {
        return diseaseConceptIds.contains(conceptId)
    }

    override fun equals(other: Any?): Boolean = other is VaccineConcept && other.conceptId == conceptId

    override fun hashCode(): Int = conceptId.hashCode()
}
