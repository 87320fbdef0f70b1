/*
 * Extends the base integration with guardian, contact, consent and hash fields, and converts
 * itself into a J1OPHIntegration by copying each field one to one. The conversion also fills in
 * values that the source type lacks instead of copying them.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class J1BaseOPHIntegration: J1BaseIntegration(), Serializable {

	var guardianFirstName: String? = null
	var guardianLastName: String? = null
	var guardianRelationship: Int = 0
	var phoneNumber: String? = null
	var address1: String? = null
	var address2: String? = null
	var postalCode: String? = null
	var consentText: String? = null
	var consentDateTime: ZonedDateTime? = null
	var chartNumber: String? = null
	var successDialogShown: Boolean = false
	var lastHash: String? = null
	var lastReceivedHash: String? = null
	var lastReceivedDate: ZonedDateTime? = null

	override fun convertToJ1Integration(): J1Integration? {
		val oph = J1OPHIntegration()
		// The source type has no id field, so a fixed id is assigned here, and every converted
		// instance gets this same value.
		oph.id = "PHUIntegration"
		oph.recordId = recordId
		oph.active = active
		oph.hasInfo = hasInfo
		oph.guardianFirstName = guardianFirstName
		oph.guardianLastName = guardianLastName
		oph.guardianRelationship = guardianRelationship
		oph.phoneNumber = phoneNumber
		oph.address1 = address1
		oph.address2 = address2
		oph.postalCode = postalCode
		oph.consentText = consentText
		oph.consentDateTime = consentDateTime
		oph.chartNumber = chartNumber
		oph.successDialogShown = successDialogShown
		// footerShown has no source field here, so converted integrations always start with it set
		// to false.
		oph.footerShown = false
		oph.lastHash = lastHash
		oph.lastReceivedHash = lastReceivedHash
		oph.lastReceivedDate = lastReceivedDate
		return oph
	}


}
