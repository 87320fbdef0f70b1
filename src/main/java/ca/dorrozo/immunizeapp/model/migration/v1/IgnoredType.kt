package ca.dorrozo.immunizeapp.model.migration.v1

/**
 * Enum indicating whether or not a visit has been ignored, either due to a change in the user's
 * province or due to being dismissed.
 */
@Deprecated("Replaced with Javelin")
enum class IgnoredType {
    /**
     * Visit.isIgnored treats anything but NOT_IGNORED as ignored, including null.
     */
    NOT_IGNORED,
    PROVINCE_CHANGE,
    DISMISSED
}
