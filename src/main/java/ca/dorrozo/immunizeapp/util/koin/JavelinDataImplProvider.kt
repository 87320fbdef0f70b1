/*
 * Builds a JavelinDataImpl for the Koin container, taking its DBManager from the same module on
 * each invoke, so a DBManager definition must be resolvable there.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.javelin.JavelinDataImpl
import ca.dorrozo.immunizeapp.util.manager.DBManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinDataImplProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinDataImpl {

    override fun invoke(it: ParameterList): JavelinDataImpl {
        return JavelinDataImpl(
            dbManager = thisModule.get<DBManager>()
        )
    }

}
