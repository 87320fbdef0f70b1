package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class ImsConfigPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    /**
     * The as-cast throws if the registry returns null or anything but SharedPreferences, so
     * construction fails immediately.
     */
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.koinContext.instanceRegistry.resolve(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition())) as SharedPreferences, "ims_config", null)
}
