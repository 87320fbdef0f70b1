/*
 * Builds RecordNotificationsManager from the module's PagesManager and EventBus. Resolving it also
 * builds PagesManager, which itself asks for the EventBus, so the bus must be declared in the
 * module for either one to be created.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.manager.PagesManager
import ca.dorrozo.immunizeapp.util.manager.RecordNotificationsManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class RecordNotificationsManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> RecordNotificationsManager {

    override fun invoke(it: ParameterList): RecordNotificationsManager {
        return RecordNotificationsManager(
            pagesManager = thisModule.get<PagesManager>(),
            bus = thisModule.get<EventBus>()
        )
    }

}
