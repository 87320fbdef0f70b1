/*
 * Creates a BooleanPref stored under the key "basic", defaulting to false, from the module's
 * SharedPreferences; the ParameterList argument is never read.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class BasicPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.get<SharedPreferences>(), "basic", false)
}
