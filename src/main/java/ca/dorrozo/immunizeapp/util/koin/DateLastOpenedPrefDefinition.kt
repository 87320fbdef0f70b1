/*
 * Builds a nullable date preference under the key "date_last_opened" with null as its default, so
 * a first launch sees no date.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class DateLastOpenedPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, NullDatePref> {
    override fun invoke(it: ParameterList): NullDatePref = NullDatePref(module.get<SharedPreferences>(), "date_last_opened", null)
}
