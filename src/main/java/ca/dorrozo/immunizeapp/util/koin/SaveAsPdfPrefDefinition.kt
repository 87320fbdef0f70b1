/*
 * Builds a BooleanPref keyed "saveAsPdf" with default true over the module's SharedPreferences;
 * note the camel-case key, unlike the snake-case keys elsewhere.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SaveAsPdfPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.get<SharedPreferences>(), "saveAsPdf", true)
}
