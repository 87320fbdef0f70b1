package ca.dorrozo.immunizeapp.util.extensions

import ca.dorrozo.immunizeapp.util.manager.ServerManager
import okhttp3.Interceptor
import okhttp3.Response

@Suppress("unused")
/**
 * Proceed chain to server with given params e.g. replace the url
 * @param manager ServerManager object holding currently connected server information
 * @param params list of query params that needs to be appended to url
 */
fun Interceptor.Chain.proceed(manager: ServerManager, params: Map<String, String>? = null)
        : Response {

    val builder = this.request().url().newBuilder()
            .host(manager.host)
    manager.port?.let { builder.port(it) }
    builder.scheme(manager.scheme)
    //add query parameters if any
    params?.forEach {(key, value) -> builder.addQueryParameter(key, value)}

    val request = this.request().newBuilder().url(builder.build()).build()
    return proceed(request)
}
