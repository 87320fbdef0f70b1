/*
 * Builds the Koin modules that supply the app's shared services, the configured Gson instance and
 * its named preference objects. Definitions are resolved when first requested, not in declaration
 * order, so a get() in one module can use a definition from another. appModule's managers pull
 * SharedPreferences, Gson and the AlarmManager from appModule itself, and pull named date and flag
 * preferences from prefsModule. All of these modules, including javelinModule for the SyncManager
 * and JavelinManager, must be loaded together, or those lookups fail.
 */
package ca.dorrozo.immunizeapp.util.koin

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import android.view.inputmethod.InputMethodManager
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.util.Constants
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.FabricIdPref
import ca.dorrozo.immunizeapp.util.gson.DateAdapter
import ca.dorrozo.immunizeapp.util.gson.GeneratorDeserializer
import ca.dorrozo.immunizeapp.util.gson.IntegrationAdapter
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.immunizeapp.util.manager.DBManager
import ca.dorrozo.immunizeapp.util.manager.PHUManager
import ca.dorrozo.immunizeapp.util.manager.UpdateManager
import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.user.integration.Integration
import ca.dorrozo.javelin.sync.util.SyncManager
import com.google.gson.GsonBuilder
import com.lanverio.suitcase.date.NullDatePref
import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.prefs.IntPref
import com.lanverio.suitcase.prefs.NullIntPref
import com.lanverio.suitcase.prefs.NullStringPref
import com.lanverio.suitcase.prefs.StringPref
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

/**
 * Koin Injection Modules
 */

/**
 * General App Module
 */
val appModule = module {
    // Declared as a factory, so every lookup fetches the system service again from the application
    // context instead of keeping one instance.
    factory { androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager}
    single { DBManager() }
    single { EventBus() }

    // One Gson is shared by every consumer, including UpdateManager, so adapters added here apply
    // app-wide.
    single {
        // Integration gets a serializer and a deserializer registered separately, so each
        // direction has its own adapter; serializeNulls writes null fields out rather than
        // dropping them.
        GsonBuilder()
                .registerTypeAdapter(JLDate::class.java, DateAdapter.Local())
                .registerTypeAdapter(JLocalDate::class.java, DateAdapter.Local())
                .registerTypeAdapter(JZDateTime::class.java, DateAdapter.Zoned())
                .registerTypeAdapter(JZonedDateTime::class.java, DateAdapter.Zoned())
                .registerTypeAdapter(DBDoseGenerator::class.java, GeneratorDeserializer())
                .registerTypeAdapter(Integration::class.java, IntegrationAdapter.Serializer())
                .registerTypeAdapter(Integration::class.java, IntegrationAdapter.Deserializer())
                .setLenient()
                .serializeNulls()
                .create()
    }

    factory { androidContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager}
    factory { androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager}
    // syncManager has no definition in this module and is expected from another loaded module;
    // sharedPrefs resolves to the default SharedPreferences defined below.
    single { PHUManager(syncManager = get(), sharedPrefs = get()) }
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single {
        // Each string passed to get() must match a name declared in prefsModule exactly, or
        // resolution fails when UpdateManager is first created.
        UpdateManager(
                context = androidContext(),
                sharedPrefs = get(),
                gson = get(),
                alarmManager = get(),
                imsConfigPref = get("ims_config"),
                imsContentPref = get("ims_content"),
                imsBannersPref = get("ims_banners"),
                imsCitiesPref = get("ims_cities"),
                imsOutbreaksPref = get("ims_outbreaks"),
                imsVaccinesPref = get("ims_vaccines"),
                imsDiseasesPref = get("ims_diseases"),
                imsPHUPref = get("ims_phu"),
                syncUpdatePref = get("sync_update"),
                javelinManager = get()
        )
    }
}

/**
 * Module for Javelin-related classes
 */
val javelinModule = module {
    // Passes this module's definition receiver to JavelinModule, so whatever it declares belongs
    // to javelinModule.
    JavelinModule(this)
}

/**
 * Module for Network-related classes
 */
val networkModule = module {
    // Passes this module's definition receiver to NetworkModuleDefinition, so its definitions
    // belong to networkModule.
    NetworkModuleDefinition(this)
}

/**
 * Preferences Koin module
 */
val prefsModule = module {
    // Each unnamed get() in this module resolves to the SharedPreferences single declared in
    // appModule.
    single { FabricIdPref(get()) }
    // The name and the stored key are both "basic", and the value reads false until it is first
    // written.
    single("basic") { BooleanPref(get(), "basic", false) }
    single("local_notifications", definition = LocalNotificationsPrefDefinition(this))
    single("date_last_opened") { NullDatePref(get(), "date_last_opened") }
    single("fingerprint_required") { BooleanPref(get(), "fingerprint_required", false) }
    // The ims_* preferences are keyed by Constants rather than by their Koin names, and each
    // defaults to null until a date is stored.
    single("ims_banners") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_BANNERS_UPDATE, default = null) }
    single("ims_cities") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_CITIES_UPDATE, default = null) }
    single("ims_config") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_CONFIG_UPDATE, default = null) }
    single("ims_content") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_CONTENT_UPDATE, default = null) }
    single("ims_diseases") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_DISEASE_UPDATE, default = null) }
    single("ims_outbreaks") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_OUTBREAK_UPDATE, default = null) }
    single("ims_phu") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_PHU_UPDATE, default = null) }
    single("ims_vaccines") { NullDatePref(sharedPreferences = get(), key = Constants.PREF_IMS_VACCINE_UPDATE, default = null) }
    // The name is case-sensitive, so lookups must use "Language" with a capital L.
    single("Language", definition = LanguagePrefDefinition(this))
    single("max_notification_id", definition = MaxNotificationIdPrefDefinition(this))
    single("password_required", definition = PasswordRequiredPrefDefinition(this))
    single("record_card_error") { BooleanPref(get(), "record_card_error", false) }
    single("saveAsPdf", definition = SaveAsPdfPrefDefinition(this))
    single("sync_host") { NullStringPref(get(), "sync_host") }
    single("sync_http", definition = SyncHttpPrefDefinition(this))
    single("sync_port") { NullIntPref(get(), "sync_port") }
    single("sync_timeout") { NullIntPref(get(), "sync_timeout") }
    // Unlike its neighbours this is a factory, so each lookup builds a new BooleanPref over the
    // same PREF_NEEDS_SYNC key, which defaults to false.
    factory("sync_update") { BooleanPref(sharedPreferences = get(), key = Constants.PREF_NEEDS_SYNC, default = false) }
    single("admin_download_complete") { BooleanPref(get(), "admin_download_complete", false) }
}
