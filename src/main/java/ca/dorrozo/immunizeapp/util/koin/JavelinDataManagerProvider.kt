/*
 * Hands out the DataManager owned by the container's JavelinManager instead of building a new one.
 * Resolving DataManager therefore first resolves JavelinManager and all of its dependencies.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.util.manager.DataManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinDataManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> DataManager {

    override fun invoke(it: ParameterList): DataManager {
        return thisModule.get<JavelinManager>().dataManager
    }

}
