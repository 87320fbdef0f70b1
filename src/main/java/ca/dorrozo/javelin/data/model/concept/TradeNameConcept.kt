/*
 * Brand-level vaccine concept that names its GenericConcept through parentConceptId and adds
 * product data: DIN, manufacturer and GTIN codes.
 */
package ca.dorrozo.javelin.data.model.concept

class TradeNameConcept(
        conceptId: String,
        snomedCTId: String,
        preferredTerms: Map<String, String>,
        displayTerms: Map<String, String>,
        override val parentConceptId: String,
        val din: String?,
        val manufacturer: String,
        val gtins: List<String>
) : VaccineConcept(conceptId, snomedCTId, preferredTerms, displayTerms)
