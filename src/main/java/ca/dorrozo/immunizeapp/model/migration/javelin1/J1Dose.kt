/*
 * Plain serializable holder for one dose entry, with no behaviour. J1BaseRecord and J1Record keep
 * lists of it and pass them across unchanged during conversion.
 */
package ca.dorrozo.immunizeapp.model.migration.javelin1

import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

@Deprecated("Replaced by Javelin")
class J1Dose: Serializable {

	var doseId: String? = null
	var lastUpdated: ZonedDateTime? = null
	var recordId: String? = null
	var conceptId: String? = null
	var generatorId: String? = null
	var pageId: String? = null
	var scheduleId: String? = null
	var date: LocalDate? = null
	var received: Boolean = false
	var gtin: String? = null
	var lotNumber: String? = null
	var expiry: LocalDate? = null
	var comments: String? = null

}
