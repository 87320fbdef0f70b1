/*
 * Creates a PagesManager that is handed the EventBus, the same bus type that JavelinImplProvider
 * and RecordNotificationsManagerProvider also resolve from the module.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.manager.PagesManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class PagesManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> PagesManager {

    override fun invoke(it: ParameterList): PagesManager {
        return PagesManager(
            eventBus = thisModule.get<EventBus>()
        )
    }

}
