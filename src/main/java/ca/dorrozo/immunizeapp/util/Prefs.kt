package ca.dorrozo.immunizeapp.util

/**
 * Preference keys
 */
object Prefs {

    /** "basic" */
    const val BASIC = "basic"

    // Settings
    /** "fingerprint_required" */
    const val FINGERPRINT_ENABLED = "fingerprint_required"
    /** "sync_host" */
    const val SYNC_HOST = "sync_host"
    /** "sync_port" */
    const val SYNC_PORT = "sync_port"
    /** "sync_timeout" */
    const val SYNC_TIMEOUT = "sync_timeout"
    /** "sync_http" */
    const val SYNC_HTTPS = "sync_http"
    /** "sync_update" */
    const val SYNC_UPDATE = "sync_update"
    /** "password_required" */
    const val PASSWORD_REQUIRED = "password_required"

    // Download
    /** "admin_download_complete" */
    const val ADMIN_DOWNLOAD_COMPLETE = "admin_download_complete"

    // Record
    /** "record_card_error" */
    const val RECORD_CARD_ERROR = "record_card_error"
    /** "max_notification_id" */
    const val MAX_NOTIFICATION_ID = "max_notification_id"
    /** "record_last_sync_date" */
    const val RECORD_LAST_SYNC_DATE = "record_last_sync_date"
    /** "record_shown_phu_bar" */
    const val HIDE_PHU_BAR = "record_shown_phu_bar"
    /** "saveAsPdf" */
    const val SAVE_AS_PDF = "saveAsPdf"

    // IMS
    /** "ims_banners" */
    const val IMS_BANNERS = "ims_banners"
    /** "ims_cities" */
    const val IMS_CITIES = "ims_cities"
    /** "ims_phu" */
    const val IMS_PHU = "ims_phu"
    /** "ims_diseases" */
    const val IMS_DISEASES = "ims_diseases"
    /** "ims_vaccines" */
    const val IMS_VACCINES = "ims_vaccines"
    /** "ims_content" */
    const val IMS_CONTENT = "ims_content"
    /** "ims_outbreaks" */
    const val IMS_OUTBREAKS = "ims_outbreaks"
    /** "ims_kiosk" */
    const val IMS_KIOSK = "ims_kiosk"
    /** "ims_config" */
    const val IMS_CONFIG = "ims_config"

    /** "date_last_opened" */
    const val DATE_LAST_OPENED = "date_last_opened"

    /** "local_notifications" */
    const val BASIC_NOTIFICATIONS = "local_notifications"

}
