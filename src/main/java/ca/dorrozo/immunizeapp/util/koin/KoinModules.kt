package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.FabricIdPref

import com.lanverio.suitcase.date.NullDatePref
import com.lanverio.suitcase.prefs.BooleanPref
import com.lanverio.suitcase.prefs.IntPref
import com.lanverio.suitcase.prefs.NullIntPref
import com.lanverio.suitcase.prefs.NullStringPref
import com.lanverio.suitcase.prefs.StringPref

import org.koin.dsl.module.module

/**
 * Preferences Koin module
 */
val prefsModule = module {
    // Registered without a name, so it is injected by type alone.
    single { FabricIdPref(get()) }
    // Each name matches the preference's own key. Many entries share a type, such as BooleanPref
    // or NullDatePref, so they can only be told apart by name when injected.
    single("basic") { BooleanPref(get(), "basic", false) }
    single("local_notifications") { BooleanPref(get(), "local_notifications", false) }
    // NullDatePref holds null until a date is stored, so readers must handle the unset case.
    single("date_last_opened") { NullDatePref(get(), "date_last_opened") }
    single("fingerprint_required") { BooleanPref(get(), "fingerprint_required", false) }
    single("ims_banners") { NullDatePref(get(), "ims_banners") }
    single("ims_cities") { NullDatePref(get(), "ims_cities") }
    single("ims_config") { NullDatePref(get(), "ims_config") }
    single("ims_content") { NullDatePref(get(), "ims_content") }
    single("ims_diseases") { NullDatePref(get(), "ims_diseases") }
    single("ims_outbreaks") { NullDatePref(get(), "ims_outbreaks") }
    single("ims_phu") { NullDatePref(get(), "ims_phu") }
    single("ims_vaccines") { NullDatePref(get(), "ims_vaccines") }
    single("Language") { StringPref(get(), "Language", "") }
    single("max_notification_id") { IntPref(get(), "max_notification_id", 0) }
    single("password_required") { BooleanPref(get(), "password_required", false) }
    single("record_card_error") { BooleanPref(get(), "record_card_error", false) }
    single("saveAsPdf") { BooleanPref(get(), "saveAsPdf", false) }
    single("sync_host") { NullStringPref(get(), "sync_host") }
    single("sync_http") { BooleanPref(get(), "sync_http", false) }
    // Port and timeout have no default value; null means no value has been stored.
    single("sync_port") { NullIntPref(get(), "sync_port") }
    single("sync_timeout") { NullIntPref(get(), "sync_timeout") }
    single("sync_update") { BooleanPref(get(), "sync_update", false) }
    single("admin_download_complete") { BooleanPref(get(), "admin_download_complete", false) }
}
