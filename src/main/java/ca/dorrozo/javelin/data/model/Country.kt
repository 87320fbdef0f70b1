package ca.dorrozo.javelin.data.model

/**
 * A country with its English and French names
 */
class Country(val code: String, val en: String, val fr: String) {
    /**
     * Any language other than English gets the French name.
     */
    val name: String get() = if (Language.get() == Language.ENGLISH) en else fr
}
