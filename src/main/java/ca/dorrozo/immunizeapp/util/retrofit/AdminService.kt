/*
 * Declares Retrofit GET calls that fetch the app's admin-managed reference data, each path
 * resolved against the base URL of the Retrofit instance that builds the service. A returned Call
 * sends nothing until it is executed or enqueued. Every call carries an If-Modified-Since header,
 * letting the server answer 304 Not Modified when nothing changed since the given time. Most calls
 * decode into DataDownloadService containers through the instance's converter, while phu decodes
 * straight into a list of DBPHUConfig.
 */
package ca.dorrozo.immunizeapp.util.retrofit

import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.BannerContainer
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.CityContainer
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.ConfigContainer
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.Content
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.DiseaseContainer
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.OutbreakContainer
import ca.dorrozo.immunizeapp.util.service.DataDownloadService.VaccineContainer

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The HTTP standard expects this header's value in HTTP-date form.
 */
private const val IF_MODIFIED_SINCE = "If-Modified-Since"
/**
 * Admin config service
 *
 * @suppress Suppress JavaDoc warnings in Dokka
 */
interface AdminService  {

    @GET("config/main")
    fun config(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<ConfigContainer>

    /**
     * Returns the raw body undecoded, leaving parsing to the caller.
     */
    @GET("info")
    fun info(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<ResponseBody>

    @GET("diseases")
    fun diseases(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<DiseaseContainer>

    @GET("vaccines")
    fun vaccines(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<VaccineContainer>

    @GET("content")
    fun content(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<Content>

    @GET("outbreaks")
    fun outbreaks(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<OutbreakContainer>

    @GET("phu")
    fun phu(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<List<DBPHUConfig>>

    @GET("banners")
    fun banners(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<BannerContainer>

    @GET("cities")
    fun cities(
            @Header(IF_MODIFIED_SINCE) ifModifiedSince: String
    ): Call<CityContainer>

}
