/*
 * Stores a trade-name vaccine concept in AdminDB and converts it to and from the Javelin
 * TradeNameConcept. It adds parent, DIN, manufacturer and GTIN columns to the fields inherited
 * from DBVaccineConcept and its base.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.StringList
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.javelin.data.model.concept.TradeNameConcept
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.provider.TableEndpoint

/**
 * Gson serializes parentConceptId under the key parentId. din is the only nullable column here.
 */
@TableEndpoint(name = "ZutpenEndpoint", contentProvider = AdminDB::class)
@Table(database = AdminDB::class)
/**
 * Snomed trade-name concept
 */
class DBTradeNameConcept (
                        @SerializedName("parentId")
                        @Column
                        var parentConceptId
                                : String = "",

                        @Column
                        var din : String? = null,

                        @Column
                        var manufacturer : String = "",

                        @Column
                        var gtins : StringList = StringList()

) : DBVaccineConcept<TradeNameConcept>() {
    override fun toJavelin(): TradeNameConcept {
        // conceptId, snomedCTId and preferredTerms come from the base classes, and displayTerms
        // comes from DBVaccineConcept.
        return TradeNameConcept(conceptId, snomedCTId, preferredTerms, displayTerms, parentConceptId, din, manufacturer, gtins)
    }

    override fun fromJavelin(jModel: TradeNameConcept) {
        // super runs first, so the inherited fields, displayTerms included, are filled before this
        // class's own.
        super.fromJavelin(jModel);
        parentConceptId = jModel.parentConceptId;
        din = jModel.din;
        manufacturer = jModel.manufacturer;
        gtins = StringList(jModel.gtins);
    }
}
