/*
 * Holds shared string constants: site host and base URL, route and extra keys, storage folder
 * names, event ids and preference keys taken from Prefs.
 */
package ca.dorrozo.immunizeapp.util

/**
 * Constants
 */
object Constants {

    const val BASE_HOST = "vaccine-records.example"
    /**
     * Built from BASE_HOST at compile time; the trailing slash lets a path such as
     * PRIVACY_ENDPOINT follow directly.
     */
    const val BASE_URL = "https://www.$BASE_HOST/"

    const val PRIVACY_ENDPOINT = "privacy-policy"

    const val RECORDS = "records"
    const val RECORD = "record"

    const val VIEW_MODE = "mode"

    const val EXTRA = "extra"

    const val ID = "id"
    const val PAGE = "page"

    const val RECORD_CARD_FOLDER = "record_cards"
    const val VACCINE_SHEETS_FOLDER = "vaccine_sheets"
    /**
     * Unlike its neighbours this is a plain val, so callers read it through a getter instead of
     * having it inlined.
     */
    val PROVINCIAL_SCHEDULES_FOLDER = "schedules"

    const val SYNC_FINISH = "sync_finish"
    const val NOTIFICATIONS_UPDATE = "notifications_update"
    const val NOTIFICATIONS_COUNT_UPDATE = "NOTIFICATIONS_COUNT_UPDATE"
    const val BANNER_UPDATE = "banner_update"

    const val SYNC_ERROR = "sync_error"

    // Preference keys, as kept in Prefs
    const val PREF_IMS_CONFIG_UPDATE = Prefs.IMS_CONFIG
    /**
     * A const val may only alias another compile-time constant, so each Prefs key used here must
     * itself be const.
     */
    const val PREF_IMS_CONTENT_UPDATE = Prefs.IMS_CONTENT
    const val PREF_IMS_BANNERS_UPDATE = Prefs.IMS_BANNERS
    const val PREF_IMS_CITIES_UPDATE = Prefs.IMS_CITIES
    const val PREF_IMS_OUTBREAK_UPDATE = Prefs.IMS_OUTBREAKS
    const val PREF_IMS_VACCINE_UPDATE = Prefs.IMS_VACCINES
    const val PREF_IMS_DISEASE_UPDATE = Prefs.IMS_DISEASES
    const val PREF_IMS_PHU_UPDATE = Prefs.IMS_PHU
    const val PREF_NEEDS_SYNC = Prefs.SYNC_UPDATE

    /**
     * Redirect flag
     */
    const val REDIRECT = "redirect"

}
