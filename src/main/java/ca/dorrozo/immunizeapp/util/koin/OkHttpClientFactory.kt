/*
 * Builds a plain OkHttpClient whose only added interceptor is the shared logging interceptor,
 * unlike the admin client, which also routes requests through its server manager.
 */
package ca.dorrozo.immunizeapp.util.koin

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds a default [OkHttpClient]
 */
internal class OkHttpClientFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, OkHttpClient> {
    override fun invoke(parameters: ParameterList): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(module.get<HttpLoggingInterceptor>())
                .build()
    }
}
