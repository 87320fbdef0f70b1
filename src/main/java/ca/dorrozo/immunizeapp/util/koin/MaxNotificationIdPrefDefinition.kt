package ca.dorrozo.immunizeapp.util.koin

import com.lanverio.suitcase.prefs.IntPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 *  Most recent notification Id used, set to -1 before any notifications have been received
 */
internal class MaxNotificationIdPrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, IntPref> {
    /**
     * Reads -1 until the first notification id is saved under this key.
     */
    override fun invoke(it: ParameterList): IntPref =
        IntPref(thisModule.get(), "max_notification_id", -1)
}
