package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class ImsConfigPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    /**
     * get throws if no SharedPreferences is registered, so construction fails immediately.
     */
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.get<SharedPreferences>(), "ims_config", null)
}
