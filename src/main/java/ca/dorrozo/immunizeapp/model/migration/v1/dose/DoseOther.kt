package ca.dorrozo.immunizeapp.model.migration.v1.dose

/**
 * Represents an instance of a vaccination that can be scheduled independently of any routine immunization schedule for
 * the patient.
 */
@Deprecated("Replaced by Javelin")
class DoseOther : V1Dose() {
    var mName = ""
    var mCode = ""
    var mTravel = false
    var mCustom = false

    /**
     * Ignored when the dose is ignored, or when it has a visit and that visit is ignored.
     */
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
