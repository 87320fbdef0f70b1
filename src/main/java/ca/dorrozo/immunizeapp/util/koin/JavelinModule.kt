/*
 * Registers the singletons that wire the Javelin library into the app. Each app-side
 * implementation is stored under its own class and, through bind, also under the Javelin interface
 * it fulfils, while the managers are stored under their own type only. Providers that take this
 * module keep it so they can resolve their own dependencies when Koin builds the singleton.
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.javelin.JavelinDataImpl
import ca.dorrozo.immunizeapp.util.javelin.JavelinDateImpl
import ca.dorrozo.immunizeapp.util.javelin.JavelinImpl
import ca.dorrozo.immunizeapp.util.javelin.JavelinJsonImpl
import ca.dorrozo.immunizeapp.util.javelin.JavelinLocalNotificationImpl
import ca.dorrozo.immunizeapp.util.javelin.JavelinSyncImpl
import ca.dorrozo.immunizeapp.util.manager.PagesManager
import ca.dorrozo.immunizeapp.util.manager.RecordNotificationsManager
import ca.dorrozo.javelin.DateInterface
import ca.dorrozo.javelin.JavelinInterface
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.JsonInterface
import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.data.util.manager.DataManager
import ca.dorrozo.javelin.localnotifications.LocalNotificationInterface
import ca.dorrozo.javelin.localnotifications.util.LocalNotificationManager
import ca.dorrozo.javelin.sync.SyncInterface
import ca.dorrozo.javelin.sync.util.SyncManager

import org.koin.dsl.context.ModuleDefinition

/**
 * DI Koin Javelin module that provides the dependencies required to set up [Javelin]
 */
internal object JavelinModule : Function1<ModuleDefinition, Unit> {
    override fun invoke(module: ModuleDefinition) {
        // apply makes this ModuleDefinition the receiver, so each "this" passed to a provider is
        // the module itself.
        module.apply {
            single<DataManager>(definition = JavelinDataManagerProvider(this))
            // bind lets anyone asking for DataInterface get this same JavelinDataImpl instance
            // rather than a second one.
            single<JavelinDataImpl>(definition = JavelinDataImplProvider(this)).bind(DataInterface::class)
            // JavelinDateImplProvider takes no module because it needs no other dependencies.
            single<JavelinDateImpl>(definition = JavelinDateImplProvider).bind(DateInterface::class)
            single<JavelinImpl>(definition = JavelinImplProvider(this)).bind(JavelinInterface::class)
            single<JavelinJsonImpl>(definition = JavelinJsonImplProvider(this)).bind(JsonInterface::class)
            single<JavelinLocalNotificationImpl>(definition = JavelinLocalNotificationImplProvider(this))
                    .bind(LocalNotificationInterface::class)
            // Listing order does not fix creation order, because Koin builds each singleton when
            // it is first requested, so providers may refer to definitions listed after them.
            single<JavelinManager>(definition = JavelinManagerProvider(this))
            single<JavelinSyncImpl>(definition = JavelinSyncImplProvider(this)).bind(SyncInterface::class)
            single<LocalNotificationManager>(definition = LocalNotificationManagerProvider(this))
            single<PagesManager>(definition = PagesManagerProvider(this))
            single<RecordNotificationsManager>(definition = RecordNotificationsManagerProvider(this))
            single<SyncManager>(definition = SyncManagerProvider(this))
        }
    }
}
