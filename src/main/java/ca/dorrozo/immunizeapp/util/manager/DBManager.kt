package ca.dorrozo.immunizeapp.util.manager

import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.immunizeapp.model.db.DBBanner
import ca.dorrozo.immunizeapp.model.db.DBCity
import ca.dorrozo.immunizeapp.model.db.DBConsent
import ca.dorrozo.immunizeapp.model.db.DBCountry
import ca.dorrozo.immunizeapp.model.db.DBDisease
import ca.dorrozo.immunizeapp.model.db.DBDiseaseConcept
import ca.dorrozo.immunizeapp.model.db.DBDose
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.model.db.DBFAQ
import ca.dorrozo.immunizeapp.model.db.DBFilter
import ca.dorrozo.immunizeapp.model.db.DBGeneratorCollection
import ca.dorrozo.immunizeapp.model.db.DBGenericConcept
import ca.dorrozo.immunizeapp.model.db.DBModel
import ca.dorrozo.immunizeapp.model.db.DBOutbreak
import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.model.db.DBRule
import ca.dorrozo.immunizeapp.model.db.DBSchedule
import ca.dorrozo.immunizeapp.model.db.DBTradeNameConcept
import ca.dorrozo.immunizeapp.model.db.DBTransaction
import ca.dorrozo.immunizeapp.model.db.DBVaccine
import ca.dorrozo.javelin.data.model.City
import ca.dorrozo.javelin.data.model.Country
import ca.dorrozo.javelin.data.model.Filter
import ca.dorrozo.javelin.data.model.Outbreak
import ca.dorrozo.javelin.data.model.PHUConfig
import ca.dorrozo.javelin.data.model.concept.DiseaseConcept
import ca.dorrozo.javelin.data.model.concept.GenericConcept
import ca.dorrozo.javelin.data.model.concept.TradeNameConcept
import ca.dorrozo.javelin.data.model.schedule.Banner
import ca.dorrozo.javelin.data.model.schedule.Disease
import ca.dorrozo.javelin.data.model.schedule.DoseGenerator
import ca.dorrozo.javelin.data.model.schedule.FAQ
import ca.dorrozo.javelin.data.model.schedule.GeneratorCollection
import ca.dorrozo.javelin.data.model.schedule.Rule
import ca.dorrozo.javelin.data.model.schedule.Schedule
import ca.dorrozo.javelin.data.model.schedule.Vaccine
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import ca.dorrozo.javelin.sync.model.Account
import ca.dorrozo.javelin.sync.model.Transaction

import kotlin.reflect.KClass

/**
 * Manages turning Javelin models into database [DBModel]s
 * @see DBModel
 */
class DBManager {

    /**
     * Gets the [DBModel] class given the [KClass] for the corresponding Javelin model
     * @param aClass corresponding Javelin model class we want to find the database counterpart
     * for
     * @return the database [DBModel] class corresponding to the Javelin model class passed in
     */
    fun <J : Any, D : DBModel<J>> findDBClass(aClass: KClass<J>): Class<D> {
        // Builds a new instance only to read its runtime class. A class with no mapping throws
        // IllegalArgumentException.
        return findDBModel<J, D>(aClass).javaClass
    }

    // CRUD
    /**
     * Given the [action] and Javelin model, will perform the given [action] on the corresponding
     * [DBModel]
     * @param action Action we want to perform on the [DBModel]: "UPDATE", "CREATE" or "DELETE"
     * @param model Javelin model we want to convert to its corresponding [DBModel] and perform the
     * [action] on
     * @return False if the model is null, true otherwise
     * @see DBModel.fromJavelin
     */
    @Suppress("UNCHECKED_CAST")
    fun <J : Any> operate(action: String, model: J?): Boolean {
        // A null model writes nothing and returns false, so callers can tell that nothing was
        // done.
        if (model == null) {
            return false
        }

        // The lookup uses the model's exact runtime class. A subclass of a mapped model matches no
        // branch and throws.
        val dbModel = findDBModel<J, DBModel<J>>(model::class as KClass<J>)
        // The Javelin fields are copied in first, so save or delete acts on this model's data.
        dbModel.fromJavelin(model)

        // Any action other than "UPDATE", "CREATE" or "DELETE" matches no branch, yet the method
        // still returns true.
        when (action) {
            "UPDATE", "CREATE" -> dbModel.save()
            "DELETE" -> dbModel.delete()
        }
        return true
    }

    /**
     * Gets the [DBModel] instance given the [KClass] for the corresponding Javelin model
     * @param javelinClass corresponding Javelin model class we want to find the database
     * counterpart for
     * @return the database [DBModel] instance counterpart to the Javelin model class passed in
     */
    @Suppress("UNCHECKED_CAST")
    private fun <J : Any, D : DBModel<J>> findDBModel(javelinClass: KClass<J>): D {
        // Each call returns a new instance, so no state carries over between operations. Branches
        // compare KClass values for equality, so only the exact listed classes match. The final
        // cast to D is unchecked, so a caller that asks for the wrong D only fails later, when the
        // result is used as that type.
        return when (javelinClass) {
            Account::class -> DBAccount()
            Banner::class -> DBBanner()
            City::class -> DBCity()
            Consent::class -> DBConsent()
            Country::class -> DBCountry()
            Disease::class -> DBDisease()
            DiseaseConcept::class -> DBDiseaseConcept()
            Dose::class -> DBDose()
            DoseGenerator::class -> DBDoseGenerator()
            FAQ::class -> DBFAQ()
            Filter::class -> DBFilter()
            GeneratorCollection::class -> DBGeneratorCollection()
            GenericConcept::class -> DBGenericConcept()
            PHUIntegration::class -> DBPHUIntegration()
            Outbreak::class -> DBOutbreak()
            Record::class -> DBRecord()
            Rule::class -> DBRule()
            Schedule::class -> DBSchedule()
            TradeNameConcept::class -> DBTradeNameConcept()
            Transaction::class -> DBTransaction()
            Vaccine::class -> DBVaccine()
            PHUConfig::class -> DBPHUConfig()
            else -> throw IllegalArgumentException("Unknown Javelin class: $javelinClass")
        } as D
    }

}
