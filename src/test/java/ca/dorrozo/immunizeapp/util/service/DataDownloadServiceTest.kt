/*
 * Checks how DataDownloadService fills the admin tables, either from raw resources bundled with
 * the app or from a local mock web server serving the same files. Each test starts the service,
 * drains the queued work with Jobs.run(), and compares the table rows with the ids in the source
 * JSON. The server tests direct the admin client to the local server through system properties,
 * which stopAdminServer clears afterwards. They also check the If-Modified-Since date stored for
 * each endpoint.
 */
package ca.dorrozo.immunizeapp.util.service

import ca.dorrozo.immunizeapp.Jobs
import ca.dorrozo.immunizeapp.R
import ca.dorrozo.immunizeapp.model.Config
import ca.dorrozo.immunizeapp.model.db.DBCity
import ca.dorrozo.immunizeapp.model.db.DBCountry
import ca.dorrozo.immunizeapp.model.db.DBDisease
import ca.dorrozo.immunizeapp.model.db.DBDiseaseConcept
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.model.db.DBFAQ
import ca.dorrozo.immunizeapp.model.db.DBGeneratorCollection
import ca.dorrozo.immunizeapp.model.db.DBGenericConcept
import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import ca.dorrozo.immunizeapp.model.db.DBRule
import ca.dorrozo.immunizeapp.model.db.DBSchedule
import ca.dorrozo.immunizeapp.model.db.DBTradeNameConcept
import ca.dorrozo.immunizeapp.model.db.DBVaccine
import ca.dorrozo.stubs.admin.AdminServer
import com.google.gson.Gson
import com.lanverio.suitcase.date.NullDatePref
import com.lanverio.suitcase.date.extensions.rfc1123String
import com.lanverio.suitcase.io.stringFromRaw
import com.lanverio.suitcase.prefs.BooleanPref
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.time.Instant
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataDownloadServiceTest : KoinComponent {

    private val app = RuntimeEnvironment.getApplication()
    private val gson: Gson by inject()
    private val downloadComplete: BooleanPref by inject("admin_download_complete")
    private val imsConfig: NullDatePref by inject("ims_config")
    private val imsCities: NullDatePref by inject("ims_cities")
    private val imsDiseases: NullDatePref by inject("ims_diseases")
    private val admin = AdminServer()
    /**
     * Maps each endpoint path to its raw resource; the server tests serve these and expect
     * requests for exactly these six.
     */
    private val bundled = mapOf("config/main" to R.raw.config, "content" to R.raw.content, "cities" to R.raw.cities,
            "vaccines" to R.raw.vaccines, "diseases" to R.raw.diseases, "phu" to R.raw.phu)

    @After
    fun stopAdminServer() {
        // Clearing the properties keeps the next test on its default server settings.
        listOf("server", "admin_host", "admin_port", "admin_scheme").forEach { System.clearProperty(it) }
        admin.shutdown()
    }

    @Test
    fun bundledFilesFillAdminDB() {
        // localDownload makes the service read the bundled resources instead of the network.
        DataDownloadService.start(app, localDownload = true)
        // The only entry Jobs.run is expected to return is banner_update.
        assertEquals(listOf("banner_update"), Jobs.run())
        assertTrue(downloadComplete.value)
        assertAdminDBHoldsBundledData()
        // Countries have no entry in bundled, so they are checked only here.
        assertEquals(ids(JSONArray(raw(R.raw.countries)), "code"), rows<DBCountry>().map { it.code }.sorted())
    }

    @Test
    fun serverFillsAdminDBThenAnswersNotModified() {
        bundled.forEach { (endpoint, id) -> admin.put(endpoint, raw(id)) }
        useAdminStandIn()
        DataDownloadService.start(app)
        assertEquals(listOf("banner_update"), Jobs.run())
        assertAdminDBHoldsBundledData()
        // Takes every request recorded so far and keeps only the endpoint names.
        val fetched = List(admin.server.requestCount) { endpoint(admin.server.takeRequest()).first }
        assertEquals(bundled.keys, fetched.toSet())
        val dates = imsDates()
        // Every endpoint stored a date after its first successful download.
        assertTrue(dates.all { it != null })

        // Each endpoint sends its own stored date, and nothing is modified since: dates and tables stay
        DataDownloadService.start(app)
        Jobs.run()
        // Only the requests made after the first batch, paired with their If-Modified-Since
        // headers.
        val second = List(admin.server.requestCount - fetched.size) { endpoint(admin.server.takeRequest()) }
        // imsDates lists the endpoints in the same order as bundled, with config standing for
        // config/main, so zip pairs each endpoint with its own stored date.
        assertEquals(bundled.keys.zip(dates.map { it.rfc1123String }).toMap(), second.toMap())
        assertEquals(dates, imsDates())
        assertAdminDBHoldsBundledData()
    }

    @Test
    fun updateTableInsertsUpdatesAndDeletesAgainstExistingRows() {
        // kept is renamed by the server answer, new is added by it, and gone is absent from it and
        // expected to be deleted.
        DBCity("kept", "Old name").save()
        DBCity("gone", "Gone").save()
        // A rule for a generator that the served content never mentions.
        DBRule("gen-not-served", 1, "5").save()
        admin.put("cities", """{"cities": [{"cityId": "kept", "n": "New name"}, {"cityId": "new", "n": "New"}]}""")
        admin.put("content", raw(R.raw.content))
        useAdminStandIn()
        DataDownloadService.start(app)
        Jobs.run()
        assertEquals(listOf("kept" to "New name", "new" to "New"), rows<DBCity>().map { it.cityId to it.n }.sortedBy { it.first })
        // Rules are replaced per generator served; a generator no longer served keeps its rules
        assertEquals(listOf("5"), rows<DBRule>().filter { it.generatorId == "gen-not-served" }.map { it.value })
    }

    @Test
    fun replaceDBWipesPhusAndCountriesBeforeSaving() {
        DBCountry("ZZ", "Nowhere", "Nulle part").save()
        // Built from the first bundled PHU with its id changed to old-phu, so the wipe shows as
        // that id disappearing.
        gson.fromJson(JSONArray(raw(R.raw.phu)).getJSONObject(0).put("phuId", "old-phu").toString(), DBPHUConfig::class.java).save()
        // Confirms that both tables hold the extra rows before the download.
        assertEquals(1 to 1, rows<DBCountry>().size to rows<DBPHUConfig>().size)
        DataDownloadService.start(app, localDownload = true)
        Jobs.run()
        assertEquals(ids(JSONArray(raw(R.raw.countries)), "code"), rows<DBCountry>().map { it.code }.sorted())
        assertEquals(ids(JSONArray(raw(R.raw.phu)), "phuId"), rows<DBPHUConfig>().map { it.phuId }.sorted())
    }

    @Test
    fun ifModifiedSinceDatesMoveOnlyOnSuccess() {
        admin.put("config/main", raw(R.raw.config), Instant.now().minusSeconds(3600))
        // Truncated JSON, so the cities answer cannot be parsed.
        admin.put("cities", "{\"cities\": [")
        useAdminStandIn()
        DataDownloadService.start(app)
        Jobs.run()
        // An unreadable answer (cities) and a not found (diseases) leave their dates and tables alone
        val configDate = imsConfig.date!!
        assertNull(imsCities.date)
        assertNull(imsDiseases.date)
        assertTrue(rows<DBCity>().isEmpty())

        // Data changed since the stored date is fetched again
        admin.put("config/main", raw(R.raw.config).replace("healthmap.org", "example.org"), Instant.now().plusSeconds(60))
        admin.put("cities", raw(R.raw.cities))
        DataDownloadService.start(app)
        Jobs.run()
        assertTrue(imsConfig.date!!.isAfter(configDate))
        assertTrue(rows<Config>().single().healthMapURL!!.contains("example.org"))
        assertTrue(imsCities.date != null)
        assertEquals(ids(JSONObject(raw(R.raw.cities)), "cities", "cityId"), rows<DBCity>().map { it.cityId }.sorted())
    }

    @Test
    fun generatorDeserializerReadsRulesFromTheirJsonString() {
        // rules arrives as a JSON string that holds an array; the deserializer parses that string
        // into rule objects.
        val generator = gson.fromJson("""{"generatorId": "g", "conceptId": "vc", "collectionId": "c", "scheduleId": "1",
            "active": true, "age": {"months": 2}, "descriptions": {"en": "2 months"},
            "rules": "[{\"name\": 1, \"value\": \"vc-x\"}, {\"name\": 2, \"value\": 5}]"}""", DBDoseGenerator::class.java)
        // Rule ids join the generator id and the rule name (g + 1 → g1). Values keep their JSON
        // text, so the string keeps its quotes and the number reads 5.
        assertEquals(listOf("g1" to "\"vc-x\"", "g2" to "5"), generator.rules!!.map { it.ruleId to it.value })
        assertTrue(generator.rules!!.all { it.generatorId == "g" })
        assertEquals(2 to "2 months", generator.age!!.months to generator.descriptions["en"])
        // A rules string holding an object rather than an array is expected to make
        // deserialization throw.
        assertFalse(runCatching { gson.fromJson("""{"generatorId": "g", "conceptId": "vc", "collectionId": "c",
            "scheduleId": "1", "active": true, "rules": "{}"}""", DBDoseGenerator::class.java) }.isSuccess)
    }

    /** Points the admin client at the stand-in server on this machine (QA server, admin_* properties) */
    private fun useAdminStandIn() {
        admin.start()
        // The value "2" together with the admin_* properties directs the admin client to this host
        // and port over plain http.
        System.setProperty("server", "2")
        System.setProperty("admin_host", admin.url.host())
        System.setProperty("admin_port", admin.url.port().toString())
        System.setProperty("admin_scheme", "http")
    }

    /**
     * Compares every admin table with the ids in the bundled files; any missing, extra or
     * duplicated row fails.
     */
    private fun assertAdminDBHoldsBundledData() {
        val content = JSONObject(raw(R.raw.content))
        assertEquals(ids(content, "genericConcepts", "conceptId"), rows<DBGenericConcept>().map { it.conceptId }.sorted())
        assertEquals(ids(content, "tradeNameConcepts", "conceptId"), rows<DBTradeNameConcept>().map { it.conceptId }.sorted())
        assertEquals(ids(content, "diseaseConcepts", "conceptId"), rows<DBDiseaseConcept>().map { it.conceptId }.sorted())
        assertEquals(ids(content, "schedules", "scheduleId"), rows<DBSchedule>().map { it.scheduleId }.sorted())
        assertEquals(ids(content, "generatorCollections", "collectionId"), rows<DBGeneratorCollection>().map { it.collectionId }.sorted())
        val generators = content.getJSONArray("doseGenerators")
        assertEquals(ids(generators, "generatorId"), rows<DBDoseGenerator>().map { it.generatorId }.sorted())
        // The DBRule count must equal the sum of the lengths of every generator's rules array.
        assertEquals((0 until generators.length()).sumOf { JSONArray(generators.getJSONObject(it).getString("rules")).length() },
                rows<DBRule>().size)
        val vaccines = JSONObject(raw(R.raw.vaccines))
        val diseases = JSONObject(raw(R.raw.diseases))
        assertEquals(ids(vaccines, "vaccines", "vaccineId"), rows<DBVaccine>().map { it.vaccineId }.sorted())
        assertEquals(ids(diseases, "diseases", "diseaseId"), rows<DBDisease>().map { it.diseaseId }.sorted())
        // The expected FAQ ids carry a Vaccine or Disease prefix, according to the file they came
        // from.
        assertEquals((ids(vaccines, "faqs", "faqId").map { "Vaccine$it" } + ids(diseases, "faqs", "faqId").map { "Disease$it" }).sorted(),
                rows<DBFAQ>().map { it.faqId }.sorted())
        assertEquals(ids(JSONObject(raw(R.raw.cities)), "cities", "cityId"), rows<DBCity>().map { it.cityId }.sorted())
        assertEquals(ids(JSONArray(raw(R.raw.phu)), "phuId"), rows<DBPHUConfig>().map { it.phuId }.sorted())
        val config = JSONObject(raw(R.raw.config))
        // Only the health map URL and the English version message are compared for the single
        // Config row.
        assertEquals(config.getString("healthMapURL") to config.getJSONObject("version").getJSONObject("messages").getString("en"),
                rows<Config>().single().let { it.healthMapURL to it.minMessage })
    }

    /** The endpoint a request asked for, and the If-Modified-Since date it sent */
    private fun endpoint(request: RecordedRequest) =
            request.path!!.substringAfter("/api/v2/").substringBefore('?') to request.getHeader("If-Modified-Since")

    /**
     * Reads each endpoint's stored date, in the same order as the bundled map.
     */
    private fun imsDates() = listOf("config", "content", "cities", "vaccines", "diseases", "phu")
            .map { getKoin().get<NullDatePref>("ims_$it").date }

    private fun raw(id: Int) = app.stringFromRaw(id)

    /**
     * Sorted so that comparisons ignore row order.
     */
    private fun ids(array: JSONArray, key: String) = List(array.length()) { array.getJSONObject(it).getString(key) }.sorted()

    private fun ids(json: JSONObject, name: String, key: String) = ids(json.getJSONArray(name), key)

    /**
     * Reified so the row class can be passed to the DBFlow select; returns every row of that
     * table.
     */
    private inline fun <reified T : Any> rows(): List<T> = SQLite.select().from(T::class.java).queryList()
}
