/*
 * Supplies a new NetworkChangeReceiver wired to the SyncManager singleton, which is resolved from
 * Koin at the moment the receiver is built.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.receiver.NetworkChangeReceiver
import ca.dorrozo.javelin.sync.util.SyncManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds a new [NetworkChangeReceiver]
 */
internal class NetworkChangeReceiverFactory(
        private val module: ModuleDefinition
) : Function1<ParameterList, NetworkChangeReceiver> {
    override fun invoke(parameters: ParameterList): NetworkChangeReceiver {
        return NetworkChangeReceiver(module.get<SyncManager>())
    }
}
