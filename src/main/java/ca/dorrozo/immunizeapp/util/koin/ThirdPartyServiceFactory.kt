/*
 * Creates the ThirdPartyService implementation from the Retrofit instance registered under the
 * name "third_party", kept apart from the "admin" Retrofit used by the admin service.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.retrofit.ThirdPartyService

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import retrofit2.Retrofit

/**
 * Creates the third party service
 */
internal class ThirdPartyServiceFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, ThirdPartyService> {
    override fun invoke(parameters: ParameterList): ThirdPartyService {
        return module.get<Retrofit>("third_party").create(ThirdPartyService::class.java)
    }
}
