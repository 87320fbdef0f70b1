/*
 * Serializable age range whose lower bound, read as months, turns a date into a recommended date.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import java.io.Serializable

import org.joda.time.LocalDate

@Deprecated("Replaced by Javelin")
class AgeRange(private val mLower: Float, private val mUpper: Float) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Math.round on a Float gives whole months, so a lower bound of 1.5 adds 2 months.
     */
    fun getLowerRecommendedDate(date: LocalDate): LocalDate {
        return date.plusMonths(Math.round(mLower))
    }

}
