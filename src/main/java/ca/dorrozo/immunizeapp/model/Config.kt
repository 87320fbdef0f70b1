/*
 * Stores one row of remote app configuration in the user database: concept id lists, a map URL and
 * a minimum version with messages per language. mainDiseaseConcepts looks up each id once, on
 * first read, and caches the result. minMessage is evaluated again on every access, so it follows
 * the current language.
 */
package ca.dorrozo.immunizeapp.model

import ca.dorrozo.immunizeapp.model.db.DBDiseaseConcept
import ca.dorrozo.immunizeapp.util.Help
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.javelin.data.model.concept.DiseaseConcept
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = UserDB::class, useBooleanGetterSetters = false)
class Config(
        @PrimaryKey var id: Int = 0,
        @Column var healthMapURL: String? = null,
        @Column var influenzaVaccineConceptIds: StringList = StringList(),
        @Column var tetanusDiseaseConceptIds: StringList = StringList(),
        @Column var mainDiseaseConceptIds: StringList = StringList(),
        @Column var minVersionString: String? = null,
        @Column var minVersionMessages: LanguageString? = null) : BaseModel() {

    /**
     * List of [DiseaseConcept]s found for [mainDiseaseConceptIds], skipping unknown ids
     */
    @delegate:Transient
    val mainDiseaseConcepts: List<DiseaseConcept> by lazy {
        // Cached after the first read, so later changes to mainDiseaseConceptIds don't show. For
        // ids [a, b] where only a is known, the list holds one concept.
        mainDiseaseConceptIds.mapNotNull { DBDiseaseConcept.get(it) }
    }

    /**
     * Message from [minVersionMessages] in the current language, or null if there is none
     */
    val minMessage: String? get() = minVersionMessages?.get(Help.getLanguage())
}
