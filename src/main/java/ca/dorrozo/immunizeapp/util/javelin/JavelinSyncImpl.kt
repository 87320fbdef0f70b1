package ca.dorrozo.immunizeapp.util.javelin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit

import ca.dorrozo.immunizeapp.util.service.SyncRecordService
import ca.dorrozo.javelin.sync.SyncInterface
import ca.dorrozo.javelin.sync.model.ResponseCallback
import ca.dorrozo.javelin.sync.util.RequestType
import ca.dorrozo.javelin.util.Id

import com.lanverio.suitcase.util.extensions.isConnected

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.threeten.bp.ZonedDateTime

import timber.log.Timber

/**
 * Sync interface implementation
 * @property context Application context
 * @property prefs Shared preferences
 * @property client Application wide OkHttp client
 */
class JavelinSyncImpl(private val context: Context,
                      private val prefs: SharedPreferences,
                      private val client: OkHttpClient) : SyncInterface {

    override var isEnabled = true

    override fun saveLastSyncDate(recordId: String) {
        prefs.edit {
            // The key is the prefix joined directly to the record id, with no separator, so each
            // record keeps its own date as a zoned ISO-8601 string.
            putString("record_last_sync_date" + recordId, ZonedDateTime.now().toString())
        }
    }

    /**
     * Make the actual [endpoint] request with extra [params] and the given [builder] before
     * calling the [callback] on both success and failure. The caller can decide if they want the
     * [async] request or it to be directly executed. If [cookies] are given they should be of the
     * format "key=value; key2=value2"
     */
    private fun makeRequest(endpoint: String, cookies: String?, params: Map<String, String>,
                            callback: ResponseCallback, builder: Request.Builder, async: Boolean) {
        // With no connection nothing is built or sent, and the caller gets the internet error
        // rather than the general one.
        if (!context.isConnected()) {
            callback.onFailure(Id.error_internet)
            return
        }

        // Build the URL
        val baseUrl = HttpUrl.parse("https://google.com/api/v2/$endpoint/")
        // parse returns null when the endpoint makes the URL malformed, which is reported as a
        // general error.
        if (baseUrl == null) {
            Timber.e(IllegalStateException("HttpUrl was null"))
            callback.onFailure(Id.error_general)
            return
        }

        val newBuilder = baseUrl.newBuilder()
        // Every request, including POST and PUT, carries the params as encoded query parameters.
        for ((key, value) in params) {
            newBuilder.addQueryParameter(key, value)
        }
        builder.url(newBuilder.build())

        // Add the cookies if they are given
        cookies?.let {
            // The cookie string is sent verbatim, so it must already be in "key=value;
            // key2=value2" form.
            builder.addHeader("Cookie", it)
        }

        // Make the call
        val call = client.newCall(builder.build())

        // Async callbacks arrive on an OkHttp worker thread, while the sync branch blocks the
        // caller.
        if (async) {
            call.enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFailure()
                }
                override fun onResponse(call: Call, response: Response) =
                        handleResponse(callback, response)

            })
        } else {
            // Execute the call now and get the response if it works
            try {
                val response = call.execute()
                handleResponse(callback, response)
            } catch (e: IOException){
                callback.onFailure()
            }
        }
    }

    private fun handleResponse(callback: ResponseCallback, response: Response) {
        // Any HTTP status, including errors, reaches onSuccess, so callers must check the code.
        // string() reads the whole body into memory.
        try {
            // Make sure that the response body isn't null
            val body = response.body()
            if (body == null) {
                Timber.e(IllegalStateException("ResponseBody was null"))
                callback.onFailure()
                return
            }

            // Return the raw information
            callback.onSuccess(response.code(), body.string(), response.headers("Set-Cookie"))
        } catch (e: IOException) {
            // Reading the body failed
            callback.onFailure()
        }
    }

    /**
     * Public requests are always asynchronous.
     */
    override fun makeRequest(type: RequestType, endpoint: String, cookies: String?,
                             params: Map<String, String>, body: String?,
                             callback: ResponseCallback) {
        // Figure out our type of request
        val builder = Request.Builder()
        // A null body becomes an empty JSON body. GET builds it but never uses it.
        val bodyRequest = RequestBody.create(MediaType.parse("application/json"), body ?: "")
        when (type) {
            RequestType.GET -> builder.get()
            RequestType.POST -> builder.post(bodyRequest)
            RequestType.PUT -> builder.put(bodyRequest)
            else -> throw IllegalArgumentException("Unknown Request Type: $type")
        }

        // Call the extra request
        makeRequest(endpoint, cookies, params, callback, builder, true)
    }

    override fun initiateSync(recordId: String, isServerRequest: Boolean) {
        val intent = Intent()
                .putExtra("record", recordId)
                .putExtra("extra", isServerRequest)

        SyncRecordService.enqueueWork(context, intent)
    }
}
