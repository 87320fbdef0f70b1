package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.javelin.DateInterface
import ca.dorrozo.javelin.JavelinInterface
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.JsonInterface
import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.localnotifications.util.LocalNotificationManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds the JavelinManager from four interface bindings, then attaches a LocalNotificationManager
 * before returning it.
 */
internal class JavelinManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinManager {

    /**
     * Attaching before return means callers never receive a JavelinManager that lacks its
     * LocalNotificationManager. None of the dependencies resolved here may resolve JavelinManager
     * themselves, since none exists yet.
     */
    override fun invoke(it: ParameterList): JavelinManager {
        val javelinManager = JavelinManager(
            JavelinManager.Platform.ANDROID,
            javelinInterface = thisModule.koinContext.instanceRegistry.resolve<JavelinInterface>(
                InstanceRequest("", JavelinInterface::class, null, emptyParameterDefinition())
            ),
            jsonInterface = thisModule.koinContext.instanceRegistry.resolve<JsonInterface>(
                InstanceRequest("", JsonInterface::class, null, emptyParameterDefinition())
            ),
            dateInterface = thisModule.koinContext.instanceRegistry.resolve<DateInterface>(
                InstanceRequest("", DateInterface::class, null, emptyParameterDefinition())
            ),
            dataInterface = thisModule.koinContext.instanceRegistry.resolve<DataInterface>(
                InstanceRequest("", DataInterface::class, null, emptyParameterDefinition())
            )
        )

        // Pass this to JavelinManager
        javelinManager.addLocalNotificationManager(
            thisModule.koinContext.instanceRegistry.resolve<LocalNotificationManager>(
                InstanceRequest("", LocalNotificationManager::class, null, emptyParameterDefinition())
            )
        )

        return javelinManager
    }

}
