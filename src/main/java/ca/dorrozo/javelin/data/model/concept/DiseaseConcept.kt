/*
 * Disease concept whose preferred term comes from the Disease record that the data manager finds
 * by conceptId, falling back to the concept's own language map.
 */
package ca.dorrozo.javelin.data.model.concept

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.schedule.Disease
import ca.dorrozo.javelin.data.util.QueryBuilder

class DiseaseConcept(
        conceptId: String,
        snomedCTId: String,
        preferredTerms: Map<String, String>
) : Concept(conceptId, snomedCTId, preferredTerms) {

    val disease: Disease? by lazy {
        JavelinManager.dm.querySingle(Disease::class, QueryBuilder("Disease").where("conceptId", conceptId))
    }

    /**
     * Cached on first read, so a later language change does not alter the value.
     */
    override val preferredTerm: String by lazy {
        disease?.preferredTerm ?: conceptPreferredTerm
    }

    /**
     * Reads the base getter, so the map-based term stays reachable despite the override above.
     */
    val conceptPreferredTerm: String by lazy {
        super.preferredTerm
    }

    override fun equals(other: Any?): Boolean = other is DiseaseConcept && other.conceptId == conceptId

    override fun hashCode(): Int = conceptId.hashCode()
}
