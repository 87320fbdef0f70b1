/*
 * Builds a LocalNotificationManager around the module's LocalNotificationInterface.
 * JavelinManagerProvider resolves this type and attaches the result, so this runs while the
 * JavelinManager itself is being built.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.javelin.localnotifications.LocalNotificationInterface
import ca.dorrozo.javelin.localnotifications.util.LocalNotificationManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class LocalNotificationManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> LocalNotificationManager {

    override fun invoke(it: ParameterList): LocalNotificationManager {
        return LocalNotificationManager(
            localNotificationInterface = thisModule.get<LocalNotificationInterface>()
        )
    }

}
