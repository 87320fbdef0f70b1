package ca.dorrozo.immunizeapp.model.migration.v1.dose

import org.joda.time.LocalDate

/**
 * Represents an instance of a vaccination that is part of a vaccination schedule.
 */
@Deprecated("Replaced by Javelin")
class DoseScheduled : V1Dose() {
    /**
     * A scheduled dose uses its own date, otherwise its visit's date. With no visit isScheduled is
     * already true, so the throw is reached only if the visit lookup changes between calls.
     */
    override val date: LocalDate
        get() = if (isScheduled) {
            mDate.toLocalDate()
        } else when{
            visit != null -> visit!!.visitDate
            else -> throw NullPointerException()
        }

    /**
     * && binds tighter than ||, so the visit only counts when one exists.
     */
    override val isScheduled: Boolean
        get() = mReceived || isIndependentlyScheduled() || visit != null && visit!!.isScheduled()

    override fun isIgnored(): Boolean {
        return visit != null && visit!!.isIgnored || mIgnored
    }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
