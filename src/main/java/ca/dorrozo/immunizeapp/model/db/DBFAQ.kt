/*
 * Stores a vaccine or disease FAQ entry in AdminDB and converts it to and from the Javelin FAQ
 * model. A row is filled by fromJavelin or by one of the copyFrom methods that read
 * DataDownloadService containers. The primary key universalId is computed only inside save, so it
 * stays unset until the object is saved.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.immunizeapp.util.service.DataDownloadService
import ca.dorrozo.javelin.data.model.schedule.FAQ
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table

@Table(database = AdminDB::class)
class DBFAQ(
        @PrimaryKey
        var universalId: String = "",

        @Column
        var faqId: String = "",

        @Column
        var parentId: String = "",

        @Column
        var parentType: String = "",

        @Column
        var questions: LanguageString = LanguageString(),

        @Column
        var answers: LanguageString = LanguageString(),

        @Column
        var index: Int = 0
) : DBModel<FAQ>() {
    /**
     * universalId joins parentType and faqId; after copyFromVaccineContainer with container faqId
     * "12", faqId is "Vaccine12" and universalId becomes "VaccineVaccine12".
     */
    override fun save(): Boolean {
        universalId = "$parentType$faqId"
        return super.save()
    }

    /**
     * universalId is not part of the FAQ model and is left out here.
     */
    override fun toJavelin() =
            FAQ(faqId, parentId, parentType, questions, answers, index)

    override fun fromJavelin(jModel: FAQ) {
        faqId = jModel.faqId
        parentId = jModel.parentId
        parentType = jModel.parentType
        questions = LanguageString(jModel.questions)
        answers = LanguageString(jModel.answers)
        index = jModel.index
    }

    /**
     * vaccineId, questions and answers must be non-null, since each !! throws on null; faqId gets
     * the parent type as a prefix.
     */
    fun copyFromVaccineContainer(container: DataDownloadService.VaccineFaqContainer) {
        parentType = "Vaccine"
        parentId = container.vaccineId!!
        faqId = "$parentType${container.faqId}"
        questions = container.questions!!
        answers = container.answers!!
        index = container.index
    }

    /**
     * Same mapping as for vaccines, with parentType "Disease" and diseaseId as the parent.
     */
    fun copyFromDiseaseContainer(container: DataDownloadService.DiseaseFaqContainer) {
        parentType = "Disease"
        parentId = container.diseaseId!!
        faqId = "$parentType${container.faqId}"
        questions = container.questions!!
        answers = container.answers!!
        index = container.index
    }
}
