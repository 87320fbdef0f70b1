/*
 * Supplies a BooleanPref keyed "fingerprint_required" that starts false, taking the shared
 * SharedPreferences instance from the Koin module at each invocation, parameters unused.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class FingerprintRequiredPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.get<SharedPreferences>(), "fingerprint_required", false)
}
