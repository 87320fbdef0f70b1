/*
 * Abstract base that adds a displayTerms column to DBConcept for vaccine-related concepts, plus a
 * companion lookup across two concept tables.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.javelin.data.model.concept.VaccineConcept
import com.raizlabs.android.dbflow.annotation.Column

/**
 * Base vaccine concept for the sake of preventable diseases / vaccines
 */
abstract class DBVaccineConcept<T : VaccineConcept> (
        @Column
        var displayTerms : LanguageString = LanguageString()
) : DBConcept<T>() {
    override fun fromJavelin(jModel: T) {
        super.fromJavelin(jModel);
        displayTerms = LanguageString(jModel.displayTerms);
    }

    companion object {
        fun get(conceptId: String?) : VaccineConcept? {
            conceptId ?: return null;
            // The generic table is searched first, so an id found in both tables returns the
            // generic concept. A null id returns null.
            DBGenericConcept.get(conceptId)?.let { generic -> return generic };
            return DBModel.querySingle(DBTradeNameConcept::class, DBTradeNameConcept_Table.conceptId.eq(conceptId));
        }
    }
}
