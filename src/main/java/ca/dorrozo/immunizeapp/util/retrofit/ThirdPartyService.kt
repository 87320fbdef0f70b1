package ca.dorrozo.immunizeapp.util.retrofit

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Non-Central Cloud Retrofit Service
 *
 * @suppress Suppress JavaDoc warnings in Dokka
 */
interface ThirdPartyService {
    @Streaming
    @GET
    fun file(@Url url: String): Call<ResponseBody>
}
