/*
 * Wraps the Gson instance resolved from Koin in a Retrofit converter factory, so Retrofit reads
 * and writes request and response bodies with that same configured Gson.
 */
package ca.dorrozo.immunizeapp.util.koin

import com.google.gson.Gson

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the [GsonConverterFactory] using the registered [Gson] instance
 */
internal class GsonConverterFactoryProvider(
        private val module: ModuleDefinition
) : Function1<ParameterList, GsonConverterFactory> {
    override fun invoke(parameters: ParameterList): GsonConverterFactory {
        return GsonConverterFactory.create(module.get<Gson>())
    }
}
