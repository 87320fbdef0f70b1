/*
 * Builds the SyncServerManager from four named preference objects resolved from Koin: port, host,
 * HTTP flag and timeout.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.manager.SyncServerManager

import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.prefs.NullIntPref
import com.lanverio.suitcase.prefs.NullStringPref

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Creates the [SyncServerManager] from the sync server preferences
 */
internal class SyncServerManagerFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, SyncServerManager> {
    override fun invoke(parameters: ParameterList): SyncServerManager {
        // Arguments are positional, and both NullIntPref lookups share a type, so swapping
        // "sync_port" and "sync_timeout" would still compile.
        return SyncServerManager(
                module.get<NullIntPref>("sync_port"),
                module.get<NullStringPref>("sync_host"),
                module.get<BooleanPref>("sync_http"),
                module.get<NullIntPref>("sync_timeout"))
    }
}
