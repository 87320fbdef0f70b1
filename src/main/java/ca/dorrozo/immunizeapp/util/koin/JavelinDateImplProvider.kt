/*
 * Creates a new JavelinDateImpl on each invoke. It has no dependencies, so it is an object and
 * needs no module reference.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.javelin.JavelinDateImpl

import org.koin.core.parameter.ParameterList

internal object JavelinDateImplProvider : (ParameterList) -> JavelinDateImpl {

    override fun invoke(it: ParameterList): JavelinDateImpl {
        return JavelinDateImpl()
    }

}
