// Stands in for the admin content server (the app's AdminService under /api/v2/: config/main, info,
// diseases, vaccines, content, outbreaks, phu, banners, cities): a MockWebServer on this machine that
// serves the JSON it holds, sends Last-Modified, and answers 304 Not Modified when If-Modified-Since
// is not older than that data.
package ca.dorrozo.stubs.admin

import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

class AdminServer {

    /** One endpoint's data: its JSON and when it last changed, in whole seconds as HTTP dates carry */
    class Entry(val json: String, val lastModified: Instant)

    private val entries = ConcurrentHashMap<String, Entry>()

    /** The server itself, e.g. for requestCount and takeRequest() */
    val server = MockWebServer().also {
        it.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = respond(request)
        })
    }

    /** Base URL of the API on this machine, http://host:port/api/v2/ */
    val url: HttpUrl get() = server.url(PREFIX)

    /** Starts listening on [port] (0: any free port) */
    fun start(port: Int = 0): AdminServer = apply { server.start(port) }

    fun shutdown() = server.shutdown()

    /** Serves [json] at [endpoint] (e.g. "config/main" or "phu"), as changed at [lastModified] */
    fun put(endpoint: String, json: String, lastModified: Instant = Instant.now()) {
        entries[endpoint] = Entry(json, lastModified.truncatedTo(ChronoUnit.SECONDS))
    }

    /** Stops serving [endpoint]: it then answers 404 */
    fun remove(endpoint: String) {
        entries.remove(endpoint)
    }

    operator fun get(endpoint: String): Entry? = entries[endpoint]

    /** Serves each file of [FILES] found in [dir], dated by the file's modification time */
    fun load(dir: File): AdminServer = apply {
        FILES.forEach { (endpoint, name) ->
            val file = File(dir, name)
            if (file.isFile) put(endpoint, file.readText(), Instant.ofEpochMilli(file.lastModified()))
        }
    }

    /** The answer to [request], from the data held now */
    fun respond(request: RecordedRequest): MockResponse {
        if (request.method != "GET") return MockResponse().setResponseCode(405)
        // The client adds query parameters (platform, version); the path alone names the endpoint
        val path = request.path.orEmpty().substringBefore('?')
        val entry = (if (path.startsWith(PREFIX)) entries[path.removePrefix(PREFIX).trimEnd('/')] else null)
                ?: return MockResponse().setResponseCode(404)
        val lastModified = HTTP_DATE.format(entry.lastModified.atZone(ZoneOffset.UTC))

        // A missing or unreadable date counts as never fetched
        val since = request.getHeader("If-Modified-Since")?.let {
            try {
                ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
            } catch (e: Exception) {
                null
            }
        }
        if (since != null && !since.isBefore(entry.lastModified)) {
            return MockResponse().setResponseCode(304).setHeader("Last-Modified", lastModified)
        }
        return MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Last-Modified", lastModified)
                .setBody(entry.json)
    }

    companion object {
        const val PREFIX = "/api/v2/"

        /** Endpoint -> data file name; the app bundles most of them in src/main/res/raw */
        val FILES = mapOf("config/main" to "config.json", "info" to "info.json",
                "diseases" to "diseases.json", "vaccines" to "vaccines.json", "content" to "content.json",
                "outbreaks" to "outbreaks.json", "phu" to "phu.json", "banners" to "banners.json",
                "cities" to "cities.json")

        private val HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
    }
}

/** Runs the server until stopped: arguments [data folder, default src/main/res/raw] [port, default 0] */
fun main(args: Array<String>) {
    val admin = AdminServer().load(File(args.getOrElse(0) { "src/main/res/raw" }))
            .start(args.getOrNull(1)?.toInt() ?: 0)
    println("Admin server at ${admin.url}")
    CountDownLatch(1).await()
}
