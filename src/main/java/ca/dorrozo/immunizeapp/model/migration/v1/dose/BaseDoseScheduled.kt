package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.V1Record

/**
 * Represents an instance of a vaccination that is part of a vaccination schedule.
 */
@Deprecated("Replaced by Javelin")
class BaseDoseScheduled : BaseDose() {
    /**
     * A scheduled dose has no fields of its own, so only the shared fields are copied.
     */
    @Throws(IllegalArgumentException::class)
    override fun convert(record: V1Record): V1Dose {
        val dose = DoseScheduled()
        setFields(dose, record)
        return dose
    }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
