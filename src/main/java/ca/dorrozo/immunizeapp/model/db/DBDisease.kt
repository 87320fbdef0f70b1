/*
 * Maps a disease row to and from the Disease model, including its FAQs, which live in separate
 * DBFAQ rows linked by parentType "Disease" and the disease's id. Companion helpers query all
 * diseases or only those with travel set. Reading faqs runs a one-to-many query, while fromJavelin
 * replaces the list with new DBFAQ objects tagged with this disease's id.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.javelin.data.model.schedule.Disease

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

class DBDisease(var diseaseId: String = "",
                var conceptId: String = "",
                var preferredTerms: LanguageString = LanguageString(),
                var descriptions: LanguageString = LanguageString(),
                var travel: Boolean = false): DBModel<Disease>() {

    companion object {

        fun getAllDiseases(): MutableList<Disease> {
            return queryList(DBDisease::class) as MutableList<Disease>
        }

        fun getTravelDiseases(): MutableList<Disease> {
            return queryList(
                    DBDisease::class,
                    DBDisease_Table.travel.eq(true)
            ) as MutableList<Disease>
        }
    }

    var faqs by oneToMany {
        // make sure we are only querying for faqs of our type and id
        (SQLite.select() from DBFAQ::class).where(DBFAQ_Table.parentType.eq("Disease"))
                .and(DBFAQ_Table.parentId.eq(diseaseId))
    }

    //region Model Implementation
    override fun toJavelin(): Disease {
        // A null faqs result becomes an empty list, so the Disease always receives a list.
        return Disease(
                diseaseId,
                conceptId,
                preferredTerms,
                descriptions,
                faqs?.map { it.toJavelin() } ?: emptyList(),
                travel)
    }

    override fun fromJavelin(jModel: Disease) {
        diseaseId = jModel.diseaseId
        conceptId = jModel.conceptId
        preferredTerms = LanguageString(jModel.preferredTerms)
        descriptions = LanguageString(jModel.descriptions)
        travel = jModel.isTravel
        // diseaseId is assigned above before this runs, so each new DBFAQ gets the incoming id as
        // its parentId rather than the previous or empty one.
        faqs = jModel.faqs.map {
            DBFAQ(parentId = diseaseId, parentType = "Disease").apply {
                fromJavelin(it)
            }}
    }

}
