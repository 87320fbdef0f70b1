/*
 * Target of J1BaseOPHIntegration's conversion, holding the same fields plus footerShown. The id,
 * recordId, active and hasInfo set during conversion come from J1Integration.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class J1OPHIntegration: J1Integration(), Serializable {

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
	/**
	 * This is the only field with no counterpart in J1BaseOPHIntegration, and the conversion sets
	 * it to false.
	 */
	var footerShown: Boolean = false
	var lastHash: String? = null
	var lastReceivedHash: String? = null
	var lastReceivedDate: ZonedDateTime? = null

}
