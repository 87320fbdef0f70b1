package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.extensions.proceed
import ca.dorrozo.immunizeapp.util.manager.ServerManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that proceeds with the chain through the given [manager], passing along the [params]
 */
internal class ServerChainInterceptor(
        private val manager: ServerManager,
        private val params: Map<String, String>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Every request goes through the manager's proceed extension with the same params, which
        // are fixed when the interceptor is built.
        return chain.proceed(manager, params)
    }
}
