/*
 * Acts as a Koin factory: each call builds a new BooleanPref under the key
 * "admin_download_complete" with default false, from the module's SharedPreferences, ignoring the
 * supplied parameters.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AdminDownloadCompletePrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.get<SharedPreferences>(), "admin_download_complete", false)
}
