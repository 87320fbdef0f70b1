/*
 * Holds one city's names and coordinates; its identity rests on cityId alone.
 */
package ca.dorrozo.javelin.data.model

class City(
    val cityId: String,
    val name: String,
    val region: String,
    val country: String,
    val longitude: Double,
    val latitude: Double
) {
    val fullName: String
        get() = "$name, $region"

    /**
     * Other fields are ignored, so two objects sharing a cityId compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is City && other.cityId == cityId
    }

    override fun hashCode(): Int = cityId.hashCode()
}
