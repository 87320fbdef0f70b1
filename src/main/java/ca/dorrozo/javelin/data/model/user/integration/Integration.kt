/*
 * Links a Record to an integration type, keeping the record's id and the consents gathered for it.
 * New links get a random id, an empty consent list and isNew set to true, while newIntegration
 * rebuilds a subclass from its stored type name. The linked Record is queried again on each
 * record() call. The eligibility and validate hooks all return null here, and subclasses can
 * override them.
 */
package ca.dorrozo.javelin.data.model.user.integration

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help
import ca.dorrozo.javelin.util.exception.JavelinException

open class Integration constructor (val integrationId: String, val type: String, val recordId: String, val consents: MutableList<Consent>, var isNew: Boolean = false) {
    constructor (type: String, record: Record) : this (Help.randomId(), type, record.recordId, mutableListOf(), true)

    companion object {
        // Only the type "PHUIntegration" is accepted; any other type throws JavelinException.
        internal fun newIntegration(type: String, record: Record, id: String) : Integration =
            when (type) {
                "PHUIntegration" -> PHUIntegration(record, id)
                else -> throw JavelinException("Unknown Integration Type: $type")
            }
    }

    /**
     * Throws IllegalStateException when no Record has this recordId, so disable fails the same
     * way.
     */
    fun record(): Record =
        JavelinManager.dm.querySingle(Record::class, QueryBuilder("Record").where("recordId", recordId)) ?:
                throw IllegalStateException("Record was null for Integration")

    fun addConsent(consent: Consent) {
        consents.add(consent)
    }

    fun disable() {
        record().removeIntegration(this)
    }

    open fun checkEligibility() : Error? = checkMinimumEligibility()

    /**
     * A null result means no error, so each hook accepts every value until a subclass overrides
     * it.
     */
    open internal fun validateLastName(generic: Boolean, lastName: String) : Error? = null
    open internal fun validateBirthdate(generic: Boolean, birthdate: JLocalDate) : Error? = null
    open internal fun validateRegion(generic: Boolean, region: String?) : Error? = null
    open internal fun validateCityId(generic: Boolean, cityId: String?) : Error? = null
    open internal fun validateRelationship(generic: Boolean, relationship: Int) : Error? = null

    open fun checkMinimumEligibility(): Error? {
        return null
    }
}
