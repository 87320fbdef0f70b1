/*
 * Supplies Koin with a freshly built AdminServerManager on each call; the parameter list is
 * ignored and no other dependency is looked up.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.manager.AdminServerManager

import org.koin.core.parameter.ParameterList

/**
 * Creates the [AdminServerManager]
 */
internal object AdminServerManagerFactory : Function1<ParameterList, AdminServerManager> {
    override fun invoke(parameters: ParameterList): AdminServerManager {
        return AdminServerManager()
    }
}
