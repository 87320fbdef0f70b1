/*
 * Top-level vaccine concept holding data that its trade names share, such as abbreviations,
 * disease ids, color and the pick-list flag; VaccineConcept treats it as its own parent.
 */
package ca.dorrozo.javelin.data.model.concept

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.util.QueryBuilder

class GenericConcept(
        conceptId: String,
        snomedCTId: String,
        preferredTerms: Map<String, String>,
        displayTerms: Map<String, String>,
        val abbreviations: Map<String, String>,
        override val diseaseConceptIds: List<String>,
        val diseaseDescriptions: Map<String, String>,
        val isShownInPickList: Boolean,
        override val color: String
) : VaccineConcept(conceptId, snomedCTId, preferredTerms, displayTerms) {

    /**
     * Children are found by their parentConceptId, queried once and then cached.
     */
    val tradeNameConcepts: List<TradeNameConcept> by lazy {
        JavelinManager.dm.queryList(TradeNameConcept::class, QueryBuilder("TradeNameConcept").where("parentConceptId", conceptId))
    }
}
