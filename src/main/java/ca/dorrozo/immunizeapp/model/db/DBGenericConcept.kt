/*
 * Maps a generic vaccine concept between its database row and the GenericConcept model, adding
 * abbreviations, disease links, pick-list visibility and color on top of DBVaccineConcept.
 * fromJavelin lets the parent fill its part first and then copies the extra fields. toJavelin
 * rebuilds the model from the inherited fields and these local ones.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.model.StringList
import ca.dorrozo.javelin.data.model.concept.GenericConcept
import com.google.gson.annotations.SerializedName

class DBGenericConcept(
    var abbreviations: LanguageString = LanguageString(),
    var diseaseConceptIds: StringList = StringList(),
    var diseaseDescriptions: LanguageString = LanguageString(),
    @SerializedName("showInPickList")
    var isShownInPicklist: Boolean = false,
    var color: String = ""
): DBVaccineConcept<GenericConcept>() {

    override fun toJavelin(): GenericConcept {
        return GenericConcept(conceptId, snomedCTId, preferredTerms, displayTerms,
                abbreviations, diseaseConceptIds, diseaseDescriptions, isShownInPicklist, color)
    }

    override fun fromJavelin(jModel: GenericConcept) {
        super.fromJavelin(jModel)
        abbreviations = LanguageString(jModel.abbreviations)
        diseaseConceptIds = StringList(jModel.diseaseConceptIds)
        diseaseDescriptions = LanguageString(jModel.diseaseDescriptions)
        isShownInPicklist = jModel.isShownInPickList
        color = jModel.color
    }

    companion object {
        /**
         * A null id returns null without touching the database; otherwise the first matching row
         * is converted.
         */
        fun get(conceptId: String?): GenericConcept? {
            return if (conceptId != null)
                DBModel.querySingle(DBGenericConcept::class, DBGenericConcept_Table.conceptId.eq(conceptId))
            else
                null
        }
    }
}
