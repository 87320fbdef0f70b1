package ca.dorrozo.javelin.util

// This file shows part 4 of 7 of the Id class. It holds read-only properties that return
// localized UI strings, backed by static fields kept in the companion object. The other parts
// declare the members listed below, which this part's properties read.
//
// Members used here but declared in other parts:
//   private var records_status_overdue_vaccinations: String?
//   private var records_status_no_overdue_vaccinations: String?
//   private var records_status_next_recommended_vaccination: String?
//   private var records_status_disclaimer_individual: String?
//   private var records_status_disclaimer_general: String?
//   private var records_status_swipe_notification: String?
//   private var records_status_turn_off_notifcation_dose: String?
//   private var records_status_turn_off_notifcation_visit: String?
//   private var notification_ignore_warning: String?
//   private var title_profile: String?
//   private var birthdate: String?
//   private var first_name: String?
//   private var last_name: String?
//   private var region: String?
//   private var schedule: String?
//   private var records_profile_paper_records: String?
//   private var doctor: String?
//   private var notes_health_card_id: String?
//   private var city_none: String?
//   private var city_choose: String?
//   private var warning_change_sex: String?
//   private var warning_change_birthdate: String?
//   private var consent_info: String?
//   private var relationship_unknown: String?
//   private var consent_record: String?
//   private var record_consent_under_16: String?
//   private var error_date_missing: String?
//   private var error_date_before_dose: String?
//   private var error_date_future: String?
//   private var error_missing_first_name: String?
//   private var error_missing_sex: String?
//   private var error_missing_region: String?
//   private var error_missing_schedule: String?
//   private var error_record_consent: String?
//   private var error_first_name_length: String?
//   private var error_last_name_length: String?
//   private var error_hcp_length: String?
//   private var error_record_notes_length: String?
//   private var record_delete: String?
//   private var record_delete_confirmation: String?
//   private var error_delete_name: String?
//   private var record_save_changes: String?
//   private var records_profile_send_phu: String?
//   private var relationship: String?
//   private var relationship_other: String?
public final class Id private constructor() {
    /**
     * All strings live in this single companion, so every instance of Id reads the same storage.
     * Swapping in new text for another language changes what all existing instances return, with
     * no need to create new ones. The fields are private, so only code inside Id can assign them.
     */
    companion object {
        /**
         * Every field here starts as null, and no assignment appears alongside these declarations.
         * A getter read before something inside Id has filled its field returns null.
         */
        private var english: String? = null
        private var french: String? = null
        private var french_french: String? = null
        private var english_english: String? = null
        private var success: String? = null
        private var error: String? = null
        private var error_general: String? = null
        private var error_internet: String? = null
        private var warning: String? = null
        private var oops: String? = null
        private var thank_you: String? = null
        private var edit: String? = null
        private var back: String? = null
        private var next: String? = null
        private var skip: String? = null
        private var save: String? = null
        private var delete: String? = null
        private var done: String? = null
        private var close: String? = null
        private var begin: String? = null
        private var submit: String? = null
        private var defaut: String? = null
        private var continu: String? = null
        private var notes: String? = null
        private var please_wait: String? = null
        private var download: String? = null
        private var not_now: String? = null
        private var sex: String? = null
        private var male: String? = null
        private var female: String? = null
        private var password: String? = null
        private var confirm_password: String? = null
        private var share: String? = null
        private var swipe: String? = null
        private var login: String? = null
        private var logout: String? = null
        private var sign_up: String? = null
        private var allow: String? = null
        private var verify: String? = null
        private var code: String? = null
        private var age: String? = null
        private var language: String? = null
        private var location: String? = null
        private var city: String? = null
        private var country: String? = null
        private var or: String? = null
        private var title_name: String? = null
        private var email: String? = null
        private var unlock: String? = null
        private var read_more: String? = null
        private var required: String? = null
        private var optional: String? = null
        private var cancel: String? = null
        private var okay: String? = null
        private var yes: String? = null
        private var no: String? = null
        private var no_thanks: String? = null
        private var email_prompt: String? = null
        private var phone_prompt: String? = null
        private var saved: String? = null
        private var sent: String? = null
        private var browser_open_safari: String? = null
        private var error_missing_app: String? = null
        private var error_pdf_none: String? = null
        private var help: String? = null
        private var settings: String? = null
        private var about: String? = null
        private var feedback: String? = null
        private var report_bug: String? = null
        private var information: String? = null
        private var search: String? = null
        private var notifications: String? = null
        private var version: String? = null
        private var copyright: String? = null
        private var add_to_calendar: String? = null
        private var tap_to_enter: String? = null
        private var warning_unsaved_changes: String? = null
        private var tap_to_select: String? = null
        private var travel: String? = null
        private var other: String? = null
        private var unknown: String? = null
        private var home: String? = null
        private var initializing: String? = null
        private var updating: String? = null
        private var mail_error: String? = null
        private var AB: String? = null
        private var BC: String? = null
        private var MB: String? = null
        private var NB: String? = null
        private var NL: String? = null
        private var NS: String? = null
        private var NT: String? = null
        private var NU: String? = null
        private var ON: String? = null
        private var PE: String? = null
        private var QC: String? = null
        private var SK: String? = null
        private var YT: String? = null
        private var new_version: String? = null
        private var title_records: String? = null
        private var title_outbreaks: String? = null
        private var records_add: String? = null
        private var records_none: String? = null
        private var title_facebook: String? = null
        private var title_twitter: String? = null
        private var rating_title: String? = null
        private var rating_explanation: String? = null
        private var rating_now: String? = null
        private var rating_later: String? = null
        private var records_walkthrough_welcome: String? = null
        private var records_walkthrough_vaccinations_grouped: String? = null
        private var records_walkthrough_adult_explanation: String? = null
        private var records_walkthrough_record_received_male: String? = null
        private var records_walkthrough_record_received_female: String? = null
        private var records_walkthrough_appropriate_categories: String? = null
        private var records_walkthrough_rotate: String? = null
        private var records_walkthrough_already_vaccinated_male: String? = null
        private var records_walkthrough_already_vaccinated_female: String? = null
        private var records_walkthrough_be_sure_to_record: String? = null
        private var records_walkthrough_consult_doctor: String? = null
        private var records_walkthrough_start_by: String? = null
        private var records_walkthrough_colours_indicate: String? = null
        private var records_walkthrough_overdue: String? = null
        private var records_walkthrough_approaching: String? = null
        private var records_walkthrough_received: String? = null
        private var records_walkthrough_future: String? = null
        private var title_vaccinations: String? = null
        private var vaccinations_add: String? = null
        private var vaccinations_child: String? = null
        private var vaccinations_adult: String? = null
        private var vaccinations_not_received_confirmation: String? = null
        private var records_settings_title: String? = null
        private var records_settings_tour: String? = null
        private var records_settings_hide_ignored: String? = null
        private var records_settings_hide_ignored_explanation: String? = null
        private var overdue: String? = null
        private var ignored: String? = null
        private var dose_other_province: String? = null
        private var dose_error_date_missing: String? = null
        private var dose_error_future_date_on_receive: String? = null
        private var dose_error_before_birthdate: String? = null
        private var dose_warning_delete: String? = null
        private var dose_received: String? = null
        private var dose_view_vaccine_information: String? = null
        private var dose_date_recommended: String? = null
        private var date_recommended: String? = null
        private var dose_date_scheduled: String? = null
        private var date_scheduled: String? = null
        private var dose_date_received: String? = null
        private var date_received: String? = null
        private var dose_unschedule: String? = null
        private var tap_to_schedule: String? = null
        private var dose_product_name: String? = null
        private var dose_product_information: String? = null
        private var dose_ignored_max_age_past: String? = null
        private var dose_no_longer_recommended_after: String? = null
        private var dose_trade_name_unspecified: String? = null
        private var dose_lot: String? = null
        private var dose_expiry: String? = null
        private var dose_expiry_remove: String? = null
        private var dose_gtin: String? = null
        private var dose_gtin_remove: String? = null
        private var dose_comments: String? = null
        private var about_this_vaccine: String? = null
        private var product_monograph: String? = null
        private var error_lot_length: String? = null
        private var error_gtin_length: String? = null
        private var error_dose_comments_length: String? = null
        private var dose_added_calendar: String? = null
        private var dose_added_calendar_title: String? = null
        private var dose_calendar_error_title: String? = null
        private var dose_calendar_error_description: String? = null
        private var title_status: String? = null
        private var records_status_vaccinations: String? = null
        private var records_status_diseases: String? = null
        private var records_status_flu_shots: String? = null
        private var records_status_tetanus_shots: String? = null
        /**
         * A new string needs both a field in this companion and a matching public getter. The
         * field is private, so without the getter it is unreachable from outside Id.
         */
        private var records_status_disease: String? = null
    }

    /**
     * The `Id.` qualifier is what makes this getter read the companion field. This class declares
     * an instance property with the same name, and an unqualified `english` here would resolve to
     * that property. The getter would then call itself without end and fail with a
     * StackOverflowError. Every getter below depends on the same qualifier.
     */
    public val english: String?
        get() {
            return Id.english
        }

    public val french: String?
        get() {
            return Id.french
        }

    public val french_french: String?
        get() {
            return Id.french_french
        }

    public val english_english: String?
        get() {
            return Id.english_english
        }

    public val success: String?
        get() {
            return Id.success
        }

    public val error: String?
        get() {
            return Id.error
        }

    public val error_general: String?
        get() {
            return Id.error_general
        }

    public val error_internet: String?
        get() {
            return Id.error_internet
        }

    public val warning: String?
        get() {
            return Id.warning
        }

    public val oops: String?
        get() {
            return Id.oops
        }

    public val thank_you: String?
        get() {
            return Id.thank_you
        }

    public val edit: String?
        get() {
            return Id.edit
        }

    public val back: String?
        get() {
            return Id.back
        }

    public val next: String?
        get() {
            return Id.next
        }

    public val skip: String?
        get() {
            return Id.skip
        }

    public val save: String?
        get() {
            return Id.save
        }

    public val delete: String?
        get() {
            return Id.delete
        }

    public val done: String?
        get() {
            return Id.done
        }

    public val close: String?
        get() {
            return Id.close
        }

    public val begin: String?
        get() {
            return Id.begin
        }

    public val submit: String?
        get() {
            return Id.submit
        }

    public val defaut: String?
        get() {
            return Id.defaut
        }

    public val continu: String?
        get() {
            return Id.continu
        }

    public val notes: String?
        get() {
            return Id.notes
        }

    public val please_wait: String?
        get() {
            return Id.please_wait
        }

    public val download: String?
        get() {
            return Id.download
        }

    public val not_now: String?
        get() {
            return Id.not_now
        }

    public val sex: String?
        get() {
            return Id.sex
        }

    public val male: String?
        get() {
            return Id.male
        }

    public val female: String?
        get() {
            return Id.female
        }

    public val password: String?
        get() {
            return Id.password
        }

    public val confirm_password: String?
        get() {
            return Id.confirm_password
        }

    public val share: String?
        get() {
            return Id.share
        }

    public val swipe: String?
        get() {
            return Id.swipe
        }

    public val login: String?
        get() {
            return Id.login
        }

    public val logout: String?
        get() {
            return Id.logout
        }

    public val sign_up: String?
        get() {
            return Id.sign_up
        }

    public val allow: String?
        get() {
            return Id.allow
        }

    public val verify: String?
        get() {
            return Id.verify
        }

    public val code: String?
        get() {
            return Id.code
        }

    public val age: String?
        get() {
            return Id.age
        }

    public val language: String?
        get() {
            return Id.language
        }

    public val location: String?
        get() {
            return Id.location
        }

    public val city: String?
        get() {
            return Id.city
        }

    public val country: String?
        get() {
            return Id.country
        }

    public val or: String?
        get() {
            return Id.or
        }

    public val title_name: String?
        get() {
            return Id.title_name
        }

    public val email: String?
        get() {
            return Id.email
        }

    public val unlock: String?
        get() {
            return Id.unlock
        }

    public val read_more: String?
        get() {
            return Id.read_more
        }

    public val required: String?
        get() {
            return Id.required
        }

    public val optional: String?
        get() {
            return Id.optional
        }

    public val cancel: String?
        get() {
            return Id.cancel
        }

    public val okay: String?
        get() {
            return Id.okay
        }

    public val yes: String?
        get() {
            return Id.yes
        }

    public val no: String?
        get() {
            return Id.no
        }

    public val no_thanks: String?
        get() {
            return Id.no_thanks
        }

    public val email_prompt: String?
        get() {
            return Id.email_prompt
        }

    public val phone_prompt: String?
        get() {
            return Id.phone_prompt
        }

    public val saved: String?
        get() {
            return Id.saved
        }

    public val sent: String?
        get() {
            return Id.sent
        }

    public val browser_open_safari: String?
        get() {
            return Id.browser_open_safari
        }

    public val error_missing_app: String?
        get() {
            return Id.error_missing_app
        }

    public val error_pdf_none: String?
        get() {
            return Id.error_pdf_none
        }

    public val help: String?
        get() {
            return Id.help
        }

    public val settings: String?
        get() {
            return Id.settings
        }

    public val about: String?
        get() {
            return Id.about
        }

    public val feedback: String?
        get() {
            return Id.feedback
        }

    public val report_bug: String?
        get() {
            return Id.report_bug
        }

    public val information: String?
        get() {
            return Id.information
        }

    public val search: String?
        get() {
            return Id.search
        }

    public val notifications: String?
        get() {
            return Id.notifications
        }

    public val version: String?
        get() {
            return Id.version
        }

    public val copyright: String?
        get() {
            return Id.copyright
        }

    public val add_to_calendar: String?
        get() {
            return Id.add_to_calendar
        }

    public val tap_to_enter: String?
        get() {
            return Id.tap_to_enter
        }

    public val warning_unsaved_changes: String?
        get() {
            return Id.warning_unsaved_changes
        }

    public val tap_to_select: String?
        get() {
            return Id.tap_to_select
        }

    public val travel: String?
        get() {
            return Id.travel
        }

    public val other: String?
        get() {
            return Id.other
        }

    public val unknown: String?
        get() {
            return Id.unknown
        }

    public val home: String?
        get() {
            return Id.home
        }

    public val initializing: String?
        get() {
            return Id.initializing
        }

    public val updating: String?
        get() {
            return Id.updating
        }

    public val mail_error: String?
        get() {
            return Id.mail_error
        }

    /**
     * This run of upper-case names follows the same pattern as the rest. Each getter returns the
     * companion field of the identical name, and each one is null until assigned.
     */
    public val AB: String?
        get() {
            return Id.AB
        }

    public val BC: String?
        get() {
            return Id.BC
        }

    public val MB: String?
        get() {
            return Id.MB
        }

    public val NB: String?
        get() {
            return Id.NB
        }

    public val NL: String?
        get() {
            return Id.NL
        }

    public val NS: String?
        get() {
            return Id.NS
        }

    public val NT: String?
        get() {
            return Id.NT
        }

    public val NU: String?
        get() {
            return Id.NU
        }

    public val ON: String?
        get() {
            return Id.ON
        }

    public val PE: String?
        get() {
            return Id.PE
        }

    public val QC: String?
        get() {
            return Id.QC
        }

    public val SK: String?
        get() {
            return Id.SK
        }

    public val YT: String?
        get() {
            return Id.YT
        }

    public val new_version: String?
        get() {
            return Id.new_version
        }

    public val title_records: String?
        get() {
            return Id.title_records
        }

    public val title_outbreaks: String?
        get() {
            return Id.title_outbreaks
        }

    public val records_add: String?
        get() {
            return Id.records_add
        }

    public val records_none: String?
        get() {
            return Id.records_none
        }

    public val title_facebook: String?
        get() {
            return Id.title_facebook
        }

    public val title_twitter: String?
        get() {
            return Id.title_twitter
        }

    public val rating_title: String?
        get() {
            return Id.rating_title
        }

    public val rating_explanation: String?
        get() {
            return Id.rating_explanation
        }

    public val rating_now: String?
        get() {
            return Id.rating_now
        }

    public val rating_later: String?
        get() {
            return Id.rating_later
        }

    public val records_walkthrough_welcome: String?
        get() {
            return Id.records_walkthrough_welcome
        }

    public val records_walkthrough_vaccinations_grouped: String?
        get() {
            return Id.records_walkthrough_vaccinations_grouped
        }

    public val records_walkthrough_adult_explanation: String?
        get() {
            return Id.records_walkthrough_adult_explanation
        }

    public val records_walkthrough_record_received_male: String?
        get() {
            return Id.records_walkthrough_record_received_male
        }

    public val records_walkthrough_record_received_female: String?
        get() {
            return Id.records_walkthrough_record_received_female
        }

    public val records_walkthrough_appropriate_categories: String?
        get() {
            return Id.records_walkthrough_appropriate_categories
        }

    public val records_walkthrough_rotate: String?
        get() {
            return Id.records_walkthrough_rotate
        }

    public val records_walkthrough_already_vaccinated_male: String?
        get() {
            return Id.records_walkthrough_already_vaccinated_male
        }

    public val records_walkthrough_already_vaccinated_female: String?
        get() {
            return Id.records_walkthrough_already_vaccinated_female
        }

    public val records_walkthrough_be_sure_to_record: String?
        get() {
            return Id.records_walkthrough_be_sure_to_record
        }

    public val records_walkthrough_consult_doctor: String?
        get() {
            return Id.records_walkthrough_consult_doctor
        }

    public val records_walkthrough_start_by: String?
        get() {
            return Id.records_walkthrough_start_by
        }

    public val records_walkthrough_colours_indicate: String?
        get() {
            return Id.records_walkthrough_colours_indicate
        }

    public val records_walkthrough_overdue: String?
        get() {
            return Id.records_walkthrough_overdue
        }

    public val records_walkthrough_approaching: String?
        get() {
            return Id.records_walkthrough_approaching
        }

    public val records_walkthrough_received: String?
        get() {
            return Id.records_walkthrough_received
        }

    public val records_walkthrough_future: String?
        get() {
            return Id.records_walkthrough_future
        }

    public val title_vaccinations: String?
        get() {
            return Id.title_vaccinations
        }

    public val vaccinations_add: String?
        get() {
            return Id.vaccinations_add
        }

    public val vaccinations_child: String?
        get() {
            return Id.vaccinations_child
        }

    public val vaccinations_adult: String?
        get() {
            return Id.vaccinations_adult
        }

    public val vaccinations_not_received_confirmation: String?
        get() {
            return Id.vaccinations_not_received_confirmation
        }

    public val records_settings_title: String?
        get() {
            return Id.records_settings_title
        }

    public val records_settings_tour: String?
        get() {
            return Id.records_settings_tour
        }

    public val records_settings_hide_ignored: String?
        get() {
            return Id.records_settings_hide_ignored
        }

    public val records_settings_hide_ignored_explanation: String?
        get() {
            return Id.records_settings_hide_ignored_explanation
        }

    public val overdue: String?
        get() {
            return Id.overdue
        }

    public val ignored: String?
        get() {
            return Id.ignored
        }

    public val dose_other_province: String?
        get() {
            return Id.dose_other_province
        }

    public val dose_error_date_missing: String?
        get() {
            return Id.dose_error_date_missing
        }

    public val dose_error_future_date_on_receive: String?
        get() {
            return Id.dose_error_future_date_on_receive
        }

    public val dose_error_before_birthdate: String?
        get() {
            return Id.dose_error_before_birthdate
        }

    public val dose_warning_delete: String?
        get() {
            return Id.dose_warning_delete
        }

    public val dose_received: String?
        get() {
            return Id.dose_received
        }

    public val dose_view_vaccine_information: String?
        get() {
            return Id.dose_view_vaccine_information
        }

    public val dose_date_recommended: String?
        get() {
            return Id.dose_date_recommended
        }

    public val date_recommended: String?
        get() {
            return Id.date_recommended
        }

    public val dose_date_scheduled: String?
        get() {
            return Id.dose_date_scheduled
        }

    public val date_scheduled: String?
        get() {
            return Id.date_scheduled
        }

    public val dose_date_received: String?
        get() {
            return Id.dose_date_received
        }

    public val date_received: String?
        get() {
            return Id.date_received
        }

    public val dose_unschedule: String?
        get() {
            return Id.dose_unschedule
        }

    public val tap_to_schedule: String?
        get() {
            return Id.tap_to_schedule
        }

    public val dose_product_name: String?
        get() {
            return Id.dose_product_name
        }

    public val dose_product_information: String?
        get() {
            return Id.dose_product_information
        }

    public val dose_ignored_max_age_past: String?
        get() {
            return Id.dose_ignored_max_age_past
        }

    public val dose_no_longer_recommended_after: String?
        get() {
            return Id.dose_no_longer_recommended_after
        }

    public val dose_trade_name_unspecified: String?
        get() {
            return Id.dose_trade_name_unspecified
        }

    public val dose_lot: String?
        get() {
            return Id.dose_lot
        }

    public val dose_expiry: String?
        get() {
            return Id.dose_expiry
        }

    public val dose_expiry_remove: String?
        get() {
            return Id.dose_expiry_remove
        }

    public val dose_gtin: String?
        get() {
            return Id.dose_gtin
        }

    public val dose_gtin_remove: String?
        get() {
            return Id.dose_gtin_remove
        }

    public val dose_comments: String?
        get() {
            return Id.dose_comments
        }

    public val about_this_vaccine: String?
        get() {
            return Id.about_this_vaccine
        }

    public val product_monograph: String?
        get() {
            return Id.product_monograph
        }

    public val error_lot_length: String?
        get() {
            return Id.error_lot_length
        }

    public val error_gtin_length: String?
        get() {
            return Id.error_gtin_length
        }

    public val error_dose_comments_length: String?
        get() {
            return Id.error_dose_comments_length
        }

    public val dose_added_calendar: String?
        get() {
            return Id.dose_added_calendar
        }

    public val dose_added_calendar_title: String?
        get() {
            return Id.dose_added_calendar_title
        }

    public val dose_calendar_error_title: String?
        get() {
            return Id.dose_calendar_error_title
        }

    public val dose_calendar_error_description: String?
        get() {
            return Id.dose_calendar_error_description
        }

    public val title_status: String?
        get() {
            return Id.title_status
        }

    public val records_status_vaccinations: String?
        get() {
            return Id.records_status_vaccinations
        }

    public val records_status_diseases: String?
        get() {
            return Id.records_status_diseases
        }

    public val records_status_flu_shots: String?
        get() {
            return Id.records_status_flu_shots
        }

    public val records_status_tetanus_shots: String?
        get() {
            return Id.records_status_tetanus_shots
        }

    /**
     * The getters from here on read fields that are not in the companion list above. They still
     * use the `Id.` form, so each name must resolve to a field of exactly this name reachable
     * through Id.
     */
    public val records_status_overdue_vaccinations: String?
        get() {
            return Id.records_status_overdue_vaccinations
        }

    public val records_status_no_overdue_vaccinations: String?
        get() {
            return Id.records_status_no_overdue_vaccinations
        }

    public val records_status_next_recommended_vaccination: String?
        get() {
            return Id.records_status_next_recommended_vaccination
        }

    public val records_status_disease: String?
        get() {
            return Id.records_status_disease
        }

    public val records_status_disclaimer_individual: String?
        get() {
            return Id.records_status_disclaimer_individual
        }

    public val records_status_disclaimer_general: String?
        get() {
            return Id.records_status_disclaimer_general
        }

    public val records_status_swipe_notification: String?
        get() {
            return Id.records_status_swipe_notification
        }

    /**
     * The getter name and the field name share this exact spelling. Callers reference it as
     * written, so changing it means updating the field, the getter and every use together.
     */
    public val records_status_turn_off_notifcation_dose: String?
        get() {
            return Id.records_status_turn_off_notifcation_dose
        }

    /**
     * This getter has the same exact-spelling coupling as the one above. Its field, its getter and
     * its callers must all change at once.
     */
    public val records_status_turn_off_notifcation_visit: String?
        get() {
            return Id.records_status_turn_off_notifcation_visit
        }

    public val notification_ignore_warning: String?
        get() {
            return Id.notification_ignore_warning
        }

    public val title_profile: String?
        get() {
            return Id.title_profile
        }

    public val birthdate: String?
        get() {
            return Id.birthdate
        }

    public val first_name: String?
        get() {
            return Id.first_name
        }

    public val last_name: String?
        get() {
            return Id.last_name
        }

    public val region: String?
        get() {
            return Id.region
        }

    public val schedule: String?
        get() {
            return Id.schedule
        }

    public val records_profile_paper_records: String?
        get() {
            return Id.records_profile_paper_records
        }

    public val doctor: String?
        get() {
            return Id.doctor
        }

    public val notes_health_card_id: String?
        get() {
            return Id.notes_health_card_id
        }

    public val city_none: String?
        get() {
            return Id.city_none
        }

    public val city_choose: String?
        get() {
            return Id.city_choose
        }

    public val warning_change_sex: String?
        get() {
            return Id.warning_change_sex
        }

    public val warning_change_birthdate: String?
        get() {
            return Id.warning_change_birthdate
        }

    public val consent_info: String?
        get() {
            return Id.consent_info
        }

    public val relationship_unknown: String?
        get() {
            return Id.relationship_unknown
        }

    public val consent_record: String?
        get() {
            return Id.consent_record
        }

    /**
     * The digits in this name are part of the identifier. Callers spell it the same way, so the
     * name can change only together with its field and every use.
     */
    public val record_consent_under_16: String?
        get() {
            return Id.record_consent_under_16
        }

    public val error_date_missing: String?
        get() {
            return Id.error_date_missing
        }

    public val error_date_before_dose: String?
        get() {
            return Id.error_date_before_dose
        }

    public val error_date_future: String?
        get() {
            return Id.error_date_future
        }

    public val error_missing_first_name: String?
        get() {
            return Id.error_missing_first_name
        }

    public val error_missing_sex: String?
        get() {
            return Id.error_missing_sex
        }

    public val error_missing_region: String?
        get() {
            return Id.error_missing_region
        }

    public val error_missing_schedule: String?
        get() {
            return Id.error_missing_schedule
        }

    public val error_record_consent: String?
        get() {
            return Id.error_record_consent
        }

    public val error_first_name_length: String?
        get() {
            return Id.error_first_name_length
        }

    public val error_last_name_length: String?
        get() {
            return Id.error_last_name_length
        }

    public val error_hcp_length: String?
        get() {
            return Id.error_hcp_length
        }

    public val error_record_notes_length: String?
        get() {
            return Id.error_record_notes_length
        }

    public val record_delete: String?
        get() {
            return Id.record_delete
        }

    public val record_delete_confirmation: String?
        get() {
            return Id.record_delete_confirmation
        }

    public val error_delete_name: String?
        get() {
            return Id.error_delete_name
        }

    public val record_save_changes: String?
        get() {
            return Id.record_save_changes
        }

    public val records_profile_send_phu: String?
        get() {
            return Id.records_profile_send_phu
        }

    public val relationship: String?
        get() {
            return Id.relationship
        }

    public val relationship_other: String?
        get() {
            return Id.relationship_other
        }
}
