package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import ca.dorrozo.immunizeapp.util.FabricIdPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Preference for storing the fabricId
 */
internal class FabricIdPrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, FabricIdPref> {
    // Ignore max line length
    @Suppress("MaxLineLength")
    override fun invoke(it: ParameterList): FabricIdPref =
        FabricIdPref(thisModule.get<SharedPreferences>())
}
