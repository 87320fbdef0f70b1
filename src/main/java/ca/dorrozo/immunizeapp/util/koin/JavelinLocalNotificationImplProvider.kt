/*
 * Builds JavelinLocalNotificationImpl from the Android context, the AlarmManager, the PagesManager
 * and the integer preference named "max_notification_id".
 */
package ca.dorrozo.immunizeapp.util.koin

import android.app.AlarmManager

import ca.dorrozo.immunizeapp.util.javelin.JavelinLocalNotificationImpl
import ca.dorrozo.immunizeapp.util.manager.PagesManager

import com.lanverio.suitcase.prefs.IntPref

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinLocalNotificationImplProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinLocalNotificationImpl {

    override fun invoke(it: ParameterList): JavelinLocalNotificationImpl {
        // The AlarmManager and the named IntPref must both be declared in the module. PagesManager
        // also needs its own dependencies, such as the EventBus that PagesManagerProvider asks
        // for.
        return JavelinLocalNotificationImpl(
            context = thisModule.androidContext(),
            alarmManager = thisModule.get<AlarmManager>(),
            maxNotificationIdPref = thisModule.get<IntPref>("max_notification_id"),
            pagesManager = thisModule.get<PagesManager>()
        )
    }

}
