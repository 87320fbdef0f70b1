package ca.dorrozo.immunizeapp.model.migration.v1

/**
 * An enumeration corresponding to the gender of a person represented by a Record instance.
 */
@Deprecated("Replaced with Javelin")
enum class Gender {
    /**
     * Java serializes enums by constant name, so renaming a constant breaks reading stored
     * objects.
     */
    MALE, FEMALE, BOTH
}
