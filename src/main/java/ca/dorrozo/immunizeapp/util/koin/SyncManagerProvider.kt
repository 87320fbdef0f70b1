/*
 * Creates a SyncManager around the module's SyncInterface and, as a side effect, registers it with
 * the container's JavelinManager before returning it.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.sync.SyncInterface
import ca.dorrozo.javelin.sync.util.SyncManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SyncManagerProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> SyncManager {

    override fun invoke(it: ParameterList): SyncManager {
        val syncManager = SyncManager(
            syncInterface = thisModule.get<SyncInterface>()
        )

        // Pass this to JavelinManager
        thisModule.get<JavelinManager>().addSyncManager(syncManager)

        // The JavelinManager only learns of a SyncManager when this provider runs, and each invoke
        // adds the newly created instance.
        return syncManager
    }

}
