/*
 * Creates a BooleanPref under the key "local_notifications" that defaults to true, so this value
 * reads as on until something stores false.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.content.SharedPreferences
import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class LocalNotificationsPrefDefinition(private val module: ModuleDefinition) : Function1<ParameterList, BooleanPref> {
    override fun invoke(it: ParameterList): BooleanPref = BooleanPref(module.get<SharedPreferences>(), "local_notifications", true)
}
