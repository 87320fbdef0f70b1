/*
 * Produces a NullDatePref under the key "ims_banners", defaulting to null, from the module's
 * SharedPreferences; each invocation makes a new wrapper object.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class ImsBannersPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.get<SharedPreferences>(), "ims_banners", null)
}
