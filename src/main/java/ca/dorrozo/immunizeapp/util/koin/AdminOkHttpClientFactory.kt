package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.manager.AdminServerManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Creates the [OkHttpClient] that goes through the [AdminServerManager] with the platform and version
 */
internal class AdminOkHttpClientFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, OkHttpClient> {
    override fun invoke(parameters: ParameterList): OkHttpClient {
        // Interceptors run in the order they are added. The logging interceptor comes after
        // ServerChainInterceptor, so it logs the request as that interceptor passes it on. The
        // version is a literal and only changes when edited here.
        return OkHttpClient.Builder()
                // Passes the platform and app version along with the admin server manager
                .addInterceptor(ServerChainInterceptor(module.get<AdminServerManager>(), mapOf(
                        "platform" to "android",
                        "version" to "5.0.8")))
                .addInterceptor(module.get<HttpLoggingInterceptor>())
                .build()
    }
}
