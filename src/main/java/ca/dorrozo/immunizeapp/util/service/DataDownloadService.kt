/*
 * Loads admin data (config, content concepts, schedules, dose generators and rules, cities,
 * vaccines, diseases, FAQs, public health unit configs and countries) into AdminDB, either from
 * bundled raw JSON files or from the server. onHandleWork picks the source from the intent's
 * boolean extra, parses or downloads each part, and hands it to a save method. Most save methods
 * call updateTable. It queries the current rows asynchronously, updates or deletes them in one
 * transaction, and then inserts the leftover new objects in a second transaction through
 * saveNewObjects. In local mode, a shared AtomicInteger counts the table writes still pending.
 * Each finish callback decrements it, and the one that reaches zero marks the download complete
 * and broadcasts.
 */
package ca.dorrozo.immunizeapp.util.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.Config
import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.model.StringList
import ca.dorrozo.immunizeapp.model.db.DBBanner
import ca.dorrozo.immunizeapp.model.db.DBCity
import ca.dorrozo.immunizeapp.model.db.DBCountry
import ca.dorrozo.immunizeapp.model.db.DBDisease
import ca.dorrozo.immunizeapp.model.db.DBDiseaseConcept
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.model.db.DBFAQ
import ca.dorrozo.immunizeapp.model.db.DBFAQ_Table
import ca.dorrozo.immunizeapp.model.db.DBGeneratorCollection
import ca.dorrozo.immunizeapp.model.db.DBGenericConcept
import ca.dorrozo.immunizeapp.model.db.DBOutbreak
import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import ca.dorrozo.immunizeapp.model.db.DBRule
import ca.dorrozo.immunizeapp.model.db.DBRule_Table
import ca.dorrozo.immunizeapp.model.db.DBSchedule
import ca.dorrozo.immunizeapp.model.db.DBTradeNameConcept
import ca.dorrozo.immunizeapp.model.db.DBVaccine
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.immunizeapp.util.retrofit.AdminService

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanverio.suitcase.date.NullDatePref
import com.lanverio.suitcase.date.extensions.rfc1123String
import com.lanverio.suitcase.io.stringFromRaw
import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.util.extensions.isConnected
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction

import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.reflect.KClass

import org.koin.android.ext.android.inject
import org.threeten.bp.ZonedDateTime

import retrofit2.Call

import timber.log.Timber

/**
 * Responsible for downloading data and saving it to the DB
 */
class DataDownloadService : JobIntentService() {

    private val adminService: AdminService by inject()
    private val bus: EventBus by inject()
    /**
     * Each NullDatePref holds the time of the last successful download for one endpoint. download
     * writes it, and getIMS formats it to send with the next request.
     */
    private val imsConfigPref: NullDatePref by inject("ims_config")
    private val imsContentPref: NullDatePref by inject("ims_content")
    private val imsBannersPref: NullDatePref by inject("ims_banners")
    private val imsCitiesPref: NullDatePref by inject("ims_cities")
    private val imsOutbreaksPref: NullDatePref by inject("ims_outbreaks")
    private val imsVaccinesPref: NullDatePref by inject("ims_vaccines")
    private val imsDiseasesPref: NullDatePref by inject("ims_diseases")
    private val imsPhuPref: NullDatePref by inject("ims_phu")
    /**
     * Set to true only in local mode, when the last counted table write has called back.
     */
    private val adminDownloadCompletePref: BooleanPref by inject("admin_download_complete")
    /** Parses the JSON */
    private val gson: Gson by inject()

    /**
     * The starting count equals the updateTable calls that receive the local-mode callback: six in
     * saveContent, one in saveCities, two in saveVaccines and two in saveDiseases. saveContent
     * adds one more per dose generator for its rules. If a raw file fails to parse, its save
     * method returns before starting those writes, so their decrements never happen and the count
     * cannot reach zero.
     */
    private val activeTransactions = AtomicInteger(11)

    override fun onHandleWork(intent: Intent) {

        // True means "load from bundled raw files", as set by start(context, localDownload =
        // true).
        if (intent.getBooleanExtra("extra", false)) {
            // Shared by every counted write. It runs on whatever thread the transaction reports
            // on, so the atomic decrement keeps two callbacks from seeing the same remaining
            // value.
            val func = {
                val remaining = activeTransactions.decrementAndGet()
                Timber.i("Transactions Remaining: $remaining")

                if (remaining == 0) {
                    adminDownloadCompletePref.value = true
                    finish()
                }
            }
            // Config is saved directly on this worker thread, so it takes no part in the
            // transaction count.
            saveConfig(downloadLocal(R.raw.config, ConfigContainer::class, "Config"))
            saveContent(downloadLocal(R.raw.content, Content::class, "Content"), func)
            saveCities(downloadLocal(R.raw.cities, CityContainer::class, "Cities"), func)
            saveVaccines(downloadLocal(R.raw.vaccines, VaccineContainer::class, "Vaccines"), func)
            saveDiseases(downloadLocal(R.raw.diseases, DiseaseContainer::class, "Diseases"), func)
            // The PHU and country tables are fully cleared and refilled rather than merged. The
            // null callback means these writes are not counted toward completion.
            replaceDB<DBPHUConfig>(AdminDB::class,
                    downloadLocalList(R.raw.phu, DBPHUConfig::class, "Phus"),
                    null,
                    DBPHUConfig::class)
            replaceDB<DBCountry>(AdminDB::class,
                    downloadLocalList(R.raw.countries, DBCountry::class, "Countries"),
                    null,
                    DBCountry::class)
        } else {
            // Download new files if we have a network connection
            if (isConnected()) {
                // Each request is executed synchronously on the worker thread. A failed or non-2xx
                // request yields null, and the matching save method then returns without touching
                // its tables.
                savePhus(adminService.phu(getIMS(imsPhuPref)).download(imsPhuPref))
                saveConfig(adminService.config(getIMS(imsConfigPref)).download(imsConfigPref))
                saveContent(adminService.content(getIMS(imsContentPref)).download(imsContentPref))
                saveCities(adminService.cities(getIMS(imsCitiesPref)).download(imsCitiesPref))
                saveVaccines(adminService.vaccines(getIMS(imsVaccinesPref)).download(imsVaccinesPref))
                saveDiseases(adminService.diseases(getIMS(imsDiseasesPref)).download(imsDiseasesPref))
                // No callbacks are passed in this branch, so finish runs as soon as the writes are
                // queued. It does not wait for the transactions to complete, and
                // adminDownloadCompletePref is left unchanged here.
                finish()
            }
        }
    }

    /**
     * Sends out a broadcast to signal that the download has finished
     */
    private fun finish() {
        // Observers listening for "banner_update" on the EventBus are told to refresh.
        bus.send("banner_update")
        Timber.i("Finished")
    }

    /**
     * @param pref [NullDatePref]
     * @return The time of the last update in rfc1123 format
     */
    private fun getIMS(pref: NullDatePref): String = pref.date.rfc1123String

    /**
     * Downloads the data from this [Call] to a server
     * @param imsPref [NullDatePref] updated when the download succeeds
     */
    private fun <T : Any> Call<T>.download(imsPref: NullDatePref): T? {
        // execute() blocks until the response arrives, which is acceptable because onHandleWork
        // runs off the main thread.
        try {
            val response = execute()

            // On a non-2xx status the stored date is left unchanged, so the next attempt sends the
            // same date again.
            if (response.isSuccessful) {
                // The timestamp is recorded for any 2xx response, even one whose body() is null.
                imsPref.date = ZonedDateTime.now()
                return response.body()
            }
        } catch (e: Exception) {
            // UnknownHostException is not logged, which keeps a missing network from flooding the
            // error log. The call still returns null.
            if (e !is UnknownHostException) {
                Timber.e(e, "Request Error: ${this.request()}")
            }
        }
        return null
    }

    /**
     * Downloads the data from the given [rawId] and returns it as a [List] of type [T]
     * @param rawId Id of the file
     * @param kClass [KClass] of the type of the [List] to return
     * @param tag TAG for the parsing error
     * @return Downloaded data
     */
    private fun <T : Any> downloadLocalList(rawId: Int, kClass: KClass<T>, tag: String): List<T>? {
        var list: List<T>? = null

        try {
            // A parameterized List<T> Type is built at runtime because a plain class token would
            // lose the element type and Gson would not produce T instances.
            val type = TypeToken.getParameterized(List::class.java, kClass.java).type
            list = gson.fromJson(stringFromRaw(rawId), type)
        } catch (e: Exception) {
            // Parse failures are wrapped with the tag so the log shows which file broke. The
            // method then returns null, and the caller skips that table.
            Timber.e(IllegalStateException("Error parsing $tag", e))
        }

        return list
    }

    /**
     * Downloads the data from the given [rawId] and returns it as an object of type [T]
     * @param rawId Id of the file
     * @param kClass [KClass] of the type to return
     * @param tag TAG for the parsing error
     * @return Downloaded data
     */
    private fun <T : Any> downloadLocal(rawId: Int, kClass: KClass<T>, tag: String): T? {
        var obj: T? = null
        try {
            // Uses the raw class directly because the container types are not generic.
            obj = gson.fromJson(stringFromRaw(rawId), kClass.java)
        } catch (e: Exception) {
            Timber.e(IllegalStateException("Error parsing $tag", e))
        }

        return obj
    }

    private fun saveConfig(config: ConfigContainer?) {
        config ?: return // If there is no config, return

        // The container's plain lists and map are wrapped into StringList and LanguageString, the
        // forms that Config stores.
        val dbConfig = Config(healthMapURL = config.healthMapURL,
                influenzaVaccineConceptIds = StringList(config.influenzaVaccineConceptIds),
                tetanusDiseaseConceptIds = StringList(config.tetanusDiseaseConceptIds),
                mainDiseaseConceptIds = StringList(config.mainDiseaseConceptIds),
                minVersionString = config.version.version,
                minVersionMessages = LanguageString(config.version.messages))

        dbConfig.save()
    }

    /**
     * func defaults to null, so the online path calls this without taking part in the transaction
     * count.
     */
    private fun saveContent(content: Content?, func: (() -> Unit)? = null ) {
        content ?: return
        // Every concept table is synced the same way: rows missing from the new list are deleted,
        // matching rows are re-saved and new rows are inserted.
        updateTable<DBGenericConcept>(type = DBGenericConcept::class,
                newObjects = content.genericConcepts,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        updateTable<DBTradeNameConcept>(type = DBTradeNameConcept::class,
                newObjects = content.tradeNameConcepts,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        updateTable<DBDiseaseConcept>(type = DBDiseaseConcept::class,
                newObjects = content.diseaseConcepts,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        updateTable<DBSchedule>(type = DBSchedule::class,
                newObjects = content.schedules,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        updateTable<DBGeneratorCollection>(type = DBGeneratorCollection::class,
                newObjects = content.generatorCollections,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        // Update Dose Generators
        updateTable<DBDoseGenerator>(type = DBDoseGenerator::class,
                newObjects = content.doseGenerators,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
        // Update Rules
        content.doseGenerators.forEach { dg ->
            activeTransactions.incrementAndGet()
            // Each generator's rules are synced separately, limited to rows with that generatorId,
            // so rules belonging to other generators are not deleted. The counter is raised first
            // so this write's callback is expected. For example, three generators raise the
            // expected total from 11 to 14.
            updateTable<DBRule>(type = DBRule::class,
                    newObjects = dg.rules,
                    condition = DBRule_Table.generatorId.eq(dg.generatorId),
                    dbClass = AdminDB::class,
                    updateCallback = null,
                    finishCallback = func)
        }
    }

    private fun saveBanners(container: BannerContainer?,
                            func: (() -> Unit)? = null) {

    }

    /**
     * Cities are synced against the whole DBCity table, with no condition.
     */
    private fun saveCities(container: CityContainer?, func: (() -> Unit)? = null) {
        container ?: return
        updateTable<DBCity>(type = DBCity::class,
                newObjects = container.cities,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
    }

    private fun saveVaccines(container: VaccineContainer?, func: (() -> Unit)? = null) {
        container ?: return
        // Save Vaccines
        updateTable<DBVaccine>(type = DBVaccine::class,
                newObjects = container.vaccines,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)

        // Vaccine and disease FAQs share one table. The parentType condition limits both the query
        // and the deletions to vaccine FAQs, so disease FAQs are left alone. Each container entry
        // is converted into a new DBFAQ before matching.
        updateTable<DBFAQ>(type = DBFAQ::class,
                newObjects = container.faqs.map { DBFAQ().apply { copyFromVaccineContainer(it) } },
                condition = DBFAQ_Table.parentType.eq("Vaccine"),
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
    }

    /**
     * The second write below syncs FAQs with parentType "Disease", mirroring the vaccine FAQ sync
     * in saveVaccines.
     */
    private fun saveDiseases(container: DiseaseContainer?, func: (() -> Unit)? = null) {
        container ?: return
        // Save Diseases
        updateTable<DBDisease>(type = DBDisease::class,
                newObjects = container.diseases,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)

        // Save Disease FAQs
        updateTable<DBFAQ>(type = DBFAQ::class,
                newObjects = container.faqs.map { DBFAQ().apply { copyFromDiseaseContainer(it) } },
                condition = DBFAQ_Table.parentType.eq("Disease"),
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = func)
    }

    /**
     * Only the online path calls this. Locally, PHUs go through replaceDB instead, and neither
     * path passes a finish callback.
     */
    private fun savePhus(phuConfigs: List<DBPHUConfig>?) {
        phuConfigs ?: return
        updateTable<DBPHUConfig>(type = DBPHUConfig::class,
                newObjects = phuConfigs,
                condition = null,
                dbClass = AdminDB::class,
                updateCallback = null,
                finishCallback = null)
    }

    /**
     * Replaces all data in the DB
     */
    private fun <T : BaseModel> replaceDB(dbClass: KClass<*>,
                                          newObjects: List<T>?,
                                          func: (() -> Unit)?,
                                          vararg types: KClass<*>) {
        // Delete the old data
        types.map { it.java }.forEach {
            // A failed delete is logged and the loop moves on, so the other tables are still
            // cleared and the new rows are still saved.
            try {
                Delete.table(it)
            } catch (e: Exception) {
                Timber.e("Unable to delete table. $e")
            }
        }
        // Save the new data
        val transaction = ProcessModelTransaction.Builder<T>(
                ProcessModelTransaction.ProcessModel { model, _ -> model?.save() }
        ).addAll(newObjects).build()

        // func runs on both success and error, so a failed write still reports back to any counter
        // driven by the callback.
        FlowManager.getDatabase(dbClass.java).beginTransactionAsync(transaction)
                .success { func?.invoke() }
                .error { _, error ->
                    Timber.e(error)
                    func?.invoke()
                }
            .build()
            .execute()
    }

    /**
     * Updates a table in the database
     */
    private fun <T : BaseModel> updateTable(type: KClass<T>,
                                            newObjects: List<T>?,
                                            condition: SQLOperator?,
                                            dbClass: KClass<*>,
                                            updateCallback: ((T, T) -> Unit)?,
                                            finishCallback: (() -> Unit)? = null) {

        // A mutable copy is needed because matched items are removed from it during the first
        // transaction. What remains afterwards is exactly the set of objects to insert.
        val list = newObjects?.toMutableList()

        if (list == null) {
            Timber.e("New Objects of type $type were null")
            return
        }

        // Set up select request
        val select = SQLite.select().from(type).run { if (condition != null) where(condition) else where() }

        // Executes the query
        select.async().queryListResultCallback { _, tResult ->
            // Create a Transaction out of the results
            val transaction = ProcessModelTransaction.Builder<T>(
                    ProcessModelTransaction.ProcessModel { model, _ ->
                        val index = list.indexOf(model)
                        // Matching relies on the model's equals. For example, if the DB holds A
                        // and B and the new list holds A' (equal to A) and C, then A' is saved and
                        // removed from the list, B is deleted, and the list is left as [C] for
                        // saveNewObjects.
                        if (index != -1) {
                            // The model was found, so save the new version of it
                            val dbObject = list[index]

                            // invoke returns Unit, never null, so when updateCallback is given it
                            // must persist the new object itself and save() is skipped.
                            updateCallback?.invoke(dbObject, model) ?: dbObject.save()
                            // Remove the object from the list since it has already been saved
                            list.remove(dbObject)
                        } else {
                            // The old object is no longer in the new data, so delete it
                            model.delete()
                        }
                    }
            ).addAll(tResult).build()

            // The insert step starts only after the update/delete transaction ends. That way the
            // list already has every matched object removed, and finishCallback fires once per
            // updateTable call.
            FlowManager.getDatabase(dbClass.java)
                    .beginTransactionAsync(transaction)
                    .success { saveNewObjects(dbClass, list, finishCallback) }
                    .error { _, error ->
                        Timber.e(error)
                        // Even when the update transaction fails, the remaining objects are still
                        // inserted and finishCallback still runs.
                        saveNewObjects(dbClass, list, finishCallback)
                    }.execute()
        }.execute()
    }

    /**
     * Saves all the new objects of type [T] in the given [dbClass] database
     * @param finishCallback The callback to be called when all of these [newObjects] have been saved
     */
    private fun <T : BaseModel> saveNewObjects(dbClass: KClass<*>,
                                               newObjects: List<T>,
                                               finishCallback: (() -> Unit)? = null) {
        // Save the remaining objects
        val transaction = ProcessModelTransaction.Builder<T>(
                ProcessModelTransaction.ProcessModel { model, _ -> model?.save() }
        ).addAll(newObjects).build()

        // finishCallback runs once on either success or error, which is what drives the local-mode
        // countdown.
        FlowManager.getDatabase(dbClass.java)
                .beginTransactionAsync(transaction)
                .success { finishCallback?.invoke() }
                .error { _, error ->
                    Timber.e(error)
                    finishCallback?.invoke()
                }
                .execute()
    }

    /**
     * Gson maps the config JSON onto this shape. Fields missing from the JSON keep these defaults
     * because the class has a no-argument constructor.
     */
    class ConfigContainer {
        var healthMapURL: String = ""
        var influenzaVaccineConceptIds: List<String> = ArrayList()
        var tetanusDiseaseConceptIds: List<String> = ArrayList()
        var mainDiseaseConceptIds: List<String> = ArrayList()
        var version: Version = Version()

        /**
         * version becomes minVersionString and messages becomes minVersionMessages in saveConfig.
         */
        class Version {
            var version: String = ""
            var messages: Map<String, String> = LinkedHashMap()
        }
    }

    class BannerContainer {
        var filters: List<FilterContainer> = listOf()
        var banners: List<DBBanner> = listOf()
    }

    class FilterContainer {
        var type: String? = null
        var filterId: String? = null
        var bannerId: String? = null
        var value: String? = null
    }

    class CityContainer {
        var cities: List<DBCity> = listOf()
    }

    class OutbreakContainer {
        var outbreaks: List<DBOutbreak> = listOf()
    }

    class VaccineContainer {
        var vaccines: List<DBVaccine> = listOf()
        var faqs: List<VaccineFaqContainer> = listOf()
    }

    /**
     * Turned into a DBFAQ through copyFromVaccineContainer before it is stored under parentType
     * "Vaccine".
     */
    class VaccineFaqContainer {
        var faqId: String? = null
        var questions: LanguageString? = null
        var answers: LanguageString? = null
        var index: Int = 0
        var vaccineId: String? = null
    }

    /**
     * diseases fill DBDisease, and faqs are converted into DBFAQ rows under parentType "Disease".
     */
    class DiseaseContainer {
        var diseases: List<DBDisease> = listOf()
        var faqs: List<DiseaseFaqContainer> = listOf()
    }

    /**
     * Turned into a DBFAQ through copyFromDiseaseContainer.
     */
    class DiseaseFaqContainer {
        var faqId: String? = null
        var diseaseId: String? = null
        var questions: LanguageString? = null
        var answers: LanguageString? = null
        var index: Int = 0
    }

    /**
     * Each list feeds one table in saveContent. doseGenerators also supply the per-generator
     * DBRule rows.
     */
    class Content {
        var genericConcepts: List<DBGenericConcept> = listOf()
        var tradeNameConcepts: List<DBTradeNameConcept> = listOf()
        var diseaseConcepts: List<DBDiseaseConcept> = listOf()
        var schedules: List<DBSchedule> = listOf()
        var generatorCollections: List<DBGeneratorCollection> = listOf()
        var doseGenerators: List<DBDoseGenerator> = listOf()
    }

    companion object {
        /**
         * Starts the download service to download content from the server.
         */
        fun start(context: Context, localDownload: Boolean = false) {
            // Job id 1 is used for every enqueue of this service. The "extra" boolean is what
            // onHandleWork reads to choose between the local and the server path.
            JobIntentService.enqueueWork(context, DataDownloadService::class.java, 1,
                    Intent().putExtra("extra", localDownload))
        }
    }
}
