/*
 * Serializable place with region, name and coordinates; latitude and longitude stay 0.0 until set.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import java.io.Serializable

@Deprecated("Replaced by Javelin")
class City : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var mRegion: String? = null
    var mName: String? = null
    var mLatitude = 0.0
    var mLongitude = 0.0

}
