package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class SaveAsPdfPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    /**
     * "saveAsPdf" is camelCase, unlike the snake_case keys; keep it exactly or stored choices are
     * lost. Default true.
     */
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.koinContext.instanceRegistry.resolve(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition())) as SharedPreferences, "saveAsPdf", true)
}
