package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.V1Record

@Deprecated("Replaced by Javelin")
class BaseDoseOther : BaseDose() {
    private val mName = ""
    private val mCode = ""
    private var mCustom = false
    private var mTravel = false

    /**
     * Shared fields are copied first; the Other-only fields are then set on the DoseOther.
     */
    @Throws(IllegalArgumentException::class)
    override fun convert(record: V1Record): V1Dose {
        val dose = DoseOther()
        setFields(dose, record)
        dose.mCustom = mCustom
        dose.mTravel = mTravel
        dose.mName = mName
        // mName and mCode are never reassigned here, so they keep their declared values unless
        // deserialization sets them.
        dose.mCode = mCode
        return dose
    }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
