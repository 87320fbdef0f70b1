/*
 * Builds a NullDatePref keyed "ims_cities" with a null default over the module's
 * SharedPreferences, ignoring whatever parameters Koin passes to invoke.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class ImsCitiesPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.get<SharedPreferences>(), "ims_cities", null)
}
