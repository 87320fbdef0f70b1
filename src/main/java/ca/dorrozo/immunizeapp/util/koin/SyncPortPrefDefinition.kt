/*
 * Builds a NullIntPref under the key "sync_port" with a null default, so an unset port reads as
 * null rather than zero.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.NullIntPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SyncPortPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullIntPref> {
    override fun invoke(it: ParameterList): NullIntPref = NullIntPref(module.get<SharedPreferences>(), "sync_port", null)
}
