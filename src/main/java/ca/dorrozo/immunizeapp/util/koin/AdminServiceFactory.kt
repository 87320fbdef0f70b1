/*
 * Builds the AdminService from the Retrofit instance registered under the name "admin", with
 * Retrofit generating the implementation of the service interface.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.retrofit.AdminService

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import retrofit2.Retrofit

/**
 * Creates the [AdminService] from the admin [Retrofit] instance
 */
internal class AdminServiceFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, AdminService> {
    override fun invoke(parameters: ParameterList): AdminService {
        // The name must match the admin Retrofit definition's name exactly for Koin to resolve it.
        return module.get<Retrofit>("admin").create(AdminService::class.java)
    }
}
