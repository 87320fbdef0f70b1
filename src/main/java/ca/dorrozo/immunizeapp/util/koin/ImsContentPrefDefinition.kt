/*
 * Returns a new NullDatePref for the key "ims_content", null until written, backed by the
 * SharedPreferences the Koin module resolves on each call.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class ImsContentPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.get<SharedPreferences>(), "ims_content", null)
}
