/*
 * Holds the type names given to QueryBuilder, so each constant becomes the FROM target of a query.
 */
package ca.dorrozo.javelin.data.util

object Type {

    const val BANNER = "Banner"
    const val CITY = "City"
    const val COLLECTION = "Collection"
    const val CONSENT = "Consent"
    const val DISEASE = "Disease"
    const val DISEASE_CONCEPT = "DiseaseConcept"
    const val DOSE = "Dose"
    const val GENERIC_CONCEPT = "GenericConcept"
    const val GENERATOR = "Generator"
    const val PHU_CONFIG = "PHUConfig"
    const val PHU_INTEGRATION = "PHUIntegration"
    const val RECORD = "Record"
    const val SCHEDULE = "Schedule"
    const val TRADE_NAME_CONCEPT = "TradeNameConcept"
    const val VACCINE = "Vaccine"

    /**
     * Reached as Type.Simple.LANGUAGE rather than Type.LANGUAGE.
     */
    object Simple {
        const val LANGUAGE = "Language"
    }
}
