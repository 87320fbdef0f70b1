package ca.dorrozo.immunizeapp.util.koin

import android.app.AlarmManager

import ca.dorrozo.immunizeapp.util.javelin.JavelinLocalNotificationImpl
import ca.dorrozo.immunizeapp.util.manager.PagesManager

import com.lanverio.suitcase.prefs.IntPref

import org.koin.android.ext.koin.androidContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Combines the module's Android context with an AlarmManager, a named IntPref and the
 * PagesManager, all taken from the registry.
 */
internal class JavelinLocalNotificationImplProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinLocalNotificationImpl {

    override fun invoke(it: ParameterList): JavelinLocalNotificationImpl {
        // maxNotificationIdPref is resolved by the name "max_notification_id". Renaming that
        // definition without changing this string stops this provider from resolving.
        return JavelinLocalNotificationImpl(
            context = thisModule.androidContext(),
            alarmManager = thisModule.koinContext.instanceRegistry.resolve<AlarmManager>(
                InstanceRequest("", AlarmManager::class, null, emptyParameterDefinition())
            ),
            maxNotificationIdPref = thisModule.koinContext.instanceRegistry.resolve<IntPref>(
                InstanceRequest("max_notification_id", IntPref::class, null, emptyParameterDefinition())
            ),
            pagesManager = thisModule.koinContext.instanceRegistry.resolve<PagesManager>(
                InstanceRequest("", PagesManager::class, null, emptyParameterDefinition())
            )
        )
    }

}
