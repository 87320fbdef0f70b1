/*
 * Target of BaseRecurringVaccination.convert, which fills only the id and maximum quantity, so
 * mRecord stays null and mIgnored false.
 */
package ca.dorrozo.immunizeapp.model.migration.v1

import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.RecurringVaccinationSkeleton

import java.io.Serializable

@Deprecated("Replaced by Javelin")
class RecurringVaccination : RecurringVaccinationSkeleton(), Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    private var mRecord: V1Record? = null
    private var mIgnored = false
}
