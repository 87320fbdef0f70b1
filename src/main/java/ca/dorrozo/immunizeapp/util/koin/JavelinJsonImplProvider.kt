/*
 * Wraps the module's Gson instance in a JavelinJsonImpl, so JSON handling inside Javelin follows
 * whatever Gson configuration the container provides.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.javelin.JavelinJsonImpl

import com.google.gson.Gson

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinJsonImplProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinJsonImpl {

    override fun invoke(it: ParameterList): JavelinJsonImpl {
        return JavelinJsonImpl(
            gson = thisModule.get<Gson>()
        )
    }

}
