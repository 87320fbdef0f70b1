/*
 * Holds one dose record as mutable, mostly nullable fields and converts it to and from the Dose
 * model. toJavelin passes the thirteen fields by position in declaration order, so adding or
 * reordering a field means changing the constructor call, fromJavelin and the field list together.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.user.Dose

class DBDose(
var doseId: String = "",
var lastUpdated: JZonedDateTime? = null,
var recordId: String = "",
var conceptId: String = "",
var generatorId: String? = null,
var pageId: String = "",
var scheduleId: String? = null,
var date: JLocalDate? = null,
var isReceived: Boolean = false,
var gtin: String? = null,
var lotNumber: String? = null,
var expiry: JLocalDate? = null,
var comments: String? = null) : DBModel<Dose>() {

    override fun toJavelin(): Dose {
        return Dose(doseId, lastUpdated, recordId, conceptId, generatorId, pageId,
               scheduleId, date,isReceived,gtin,lotNumber, expiry,comments)
    }

    /**
     * Copies every field, nulls included, so optional values that are absent in jModel clear any
     * earlier ones.
     */
    override fun fromJavelin(jModel: Dose) {
        doseId = jModel.doseId
        lastUpdated = jModel.lastUpdated
        recordId = jModel.recordId
        conceptId = jModel.conceptId
        generatorId = jModel.generatorId
        pageId = jModel.pageId
        scheduleId = jModel.scheduleId
        date = jModel.date
        isReceived = jModel.isReceived
        gtin = jModel.gtin
        lotNumber = jModel.lotNumber
        expiry = jModel.expiry
        comments = jModel.comments
    }

}
