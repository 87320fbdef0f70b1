/*
 * Creates the JavelinManager for the Android platform from the four Javelin interfaces resolved in
 * the module. It then attaches a LocalNotificationManager before returning the manager.
 * JavelinDataManagerProvider and SyncManagerProvider both resolve this manager from the module.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.javelin.DateInterface
import ca.dorrozo.javelin.JavelinInterface
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.JsonInterface
import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.localnotifications.util.LocalNotificationManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinManager {

    override fun invoke(it: ParameterList): JavelinManager {
        val javelinManager = JavelinManager(
            JavelinManager.Platform.ANDROID,
            javelinInterface = thisModule.get<JavelinInterface>(),
            jsonInterface = thisModule.get<JsonInterface>(),
            dateInterface = thisModule.get<DateInterface>(),
            dataInterface = thisModule.get<DataInterface>()
        )

        // Pass this to JavelinManager
        javelinManager.addLocalNotificationManager(
            thisModule.get<LocalNotificationManager>()
        )

        // Registration runs before the return, so any code that receives this manager finds the
        // local notification manager already attached.
        return javelinManager
    }

}
