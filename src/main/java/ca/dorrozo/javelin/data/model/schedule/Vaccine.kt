/*
 * Vaccine holds per-language display text and resolves its concept lazily through
 * JavelinManager.dm. It uses the concept's term and abbreviation when the vaccine's own localized
 * value is missing or blank. Descriptions have no such fallback.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.concept.VaccineConcept
import ca.dorrozo.javelin.util.Help

class Vaccine(
    val vaccineId:String,
    val conceptId:String,
    val displayTerms:Map<String,String>,
    val abbreviations:Map<String, String>,
    val descriptions:Map<String, String>,
    val faqs:List<FAQ>,
    val isTravel:Boolean
){
    /**
     * Resolved once, on first access; if the concept is absent, error() throws
     * IllegalStateException, so reading displayTerm or abbreviation can throw too.
     */
    val concept:VaccineConcept by lazy{
        JavelinManager.dm.getVaccineConcept(this.conceptId)
            ?: error("Concept ${this.conceptId} not found for Vaccine")
    }
    val displayTerm:String?
        get(){
            val value = this.displayTerms[Language.get()]

            return if(value.isNullOrBlank()) this.concept.conceptDisplayTerm else value
        }

    val abbreviation:String? get(){
        val value = this.abbreviations[Language.get()]

        return if(value.isNullOrBlank()) this.concept.conceptAbbreviation else value
    }

    val description:String? get() = Help.getMapValue(this.descriptions, Language.get())
}
