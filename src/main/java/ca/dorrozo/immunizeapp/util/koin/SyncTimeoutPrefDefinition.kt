/*
 * Creates a NullIntPref keyed "sync_timeout", defaulting to null, over the module's
 * SharedPreferences; unset values come back as null, not zero.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.NullIntPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SyncTimeoutPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullIntPref> {
    override fun invoke(it: ParameterList): NullIntPref = NullIntPref(module.get<SharedPreferences>(), "sync_timeout", null)
}
