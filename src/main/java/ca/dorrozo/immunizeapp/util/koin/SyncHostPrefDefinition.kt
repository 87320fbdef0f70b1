/*
 * Supplies a NullStringPref under the key "sync_host", null by default, built from the module's
 * SharedPreferences each time invoke runs, parameters ignored.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.NullStringPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SyncHostPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullStringPref> {
    override fun invoke(it: ParameterList): NullStringPref = NullStringPref(module.get<SharedPreferences>(), "sync_host", null)
}
