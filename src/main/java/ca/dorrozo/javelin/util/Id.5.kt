package ca.dorrozo.javelin.util

// Holds the string resource fields and their read access for the records,
// outbreaks, search, social, notification and HIC sections.
object Id {
    /**
     * Each field is a non-null lateinit String, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException instead of giving null or an empty string. Whatever
     * fills these must run before the first read of any of them. The ::name.isInitialized check is
     * only usable from code declared inside Id.
     */
    lateinit var relationship_self: String
    lateinit var relationship_guardian: String
    lateinit var relationship_spouse: String
    lateinit var error_relationship: String
    lateinit var title_record_card: String
    lateinit var record_card_title: String
    lateinit var record_card_not_official_record: String
    lateinit var record_card_grid_title: String
    lateinit var record_card_date: String
    lateinit var record_card_date_format: String
    lateinit var record_card_pdf_title: String
    lateinit var record_card_pdf_header: String
    lateinit var record_card_share: String
    lateinit var record_card_choose_title: String
    lateinit var record_card_memory_error: String
    lateinit var record_card_email_saved: String
    lateinit var record_card_email_failed: String
    lateinit var record_card_email_sucess: String
    lateinit var visit_recommended_date: String
    lateinit var visit_recommended_dates: String
    lateinit var visit_calendar_event_notes: String
    lateinit var visit_ignored: String
    lateinit var visit_old_schedule: String
    lateinit var visit_delete: String
    lateinit var visit_unignore: String
    lateinit var records_confirm_dose_date: String
    lateinit var record_no_doses: String
    lateinit var record_add_dose: String
    lateinit var page_other_description: String
    lateinit var page_travel_description: String
    lateinit var doses: String
    lateinit var records_i_dont_know: String
    lateinit var records_which_product: String
    lateinit var records_vaccinations_select_add: String
    lateinit var records_add_dose_nonscheduled: String
    lateinit var notifications_none: String
    lateinit var notifications_status_overdue: String
    lateinit var notifications_status_approaching: String
    lateinit var notifications_status_none: String
    lateinit var title_outbreak: String
    lateinit var outbreaks_all: String
    lateinit var outbreaks_powered_by: String
    lateinit var outbreaks_rotate_device: String
    lateinit var outbreaks_filter_by: String
    lateinit var outbreaks_filter_city: String
    lateinit var outbreaks_radius: String
    lateinit var outbreaks_filter_disease: String
    /**
     * The _android field is separate from outbreaks_filter_disease. Assigning one does not set the
     * other.
     */
    lateinit var outbreaks_filter_disease_android: String
    lateinit var outbreaks_km: String
    lateinit var outbreaks_date: String
    lateinit var outbreaks_proximity: String
    lateinit var outbreaks_about_data_source: String
    lateinit var outbreaks_error_range: String
    lateinit var outbreaks_error_location_unavailable: String
    lateinit var outbreaks_error_location_off: String
    lateinit var outbreaks_link_disclaimer: String
    lateinit var outbreaks_more_info: String
    lateinit var outbreaks_view_status: String
    lateinit var outbreaks_status_against: String
    lateinit var outbreaks_cell_outbreak: String
    lateinit var outbreaks_using_current_location: String
    lateinit var outbreaks_use_current_location: String
    lateinit var outbreaks_choose_location: String
    lateinit var enable_geolocation: String
    lateinit var outbreaks_location_services_title: String
    lateinit var outbreaks_location_services_description: String
    lateinit var search_all: String
    lateinit var search_vaccines_diseases: String
    lateinit var search_vaccines: String
    lateinit var search_diseases: String
    lateinit var search_placeholder: String
    lateinit var title_disease: String
    lateinit var title_vaccination: String
    lateinit var debug_settings: String
    lateinit var send_records: String
    lateinit var send_records_disclaimer: String
    lateinit var reconvert_records: String
    lateinit var reconvert_records_pre_240: String
    lateinit var reconvert_records_disclaimer: String
    lateinit var feedback_email_title: String

    lateinit var bug_report_email_title: String
    /**
     * Fields with an _ios or _android suffix are ordinary lateinit fields like the rest. Each
     * still throws if it is read before it has been assigned, whichever platform the code runs on.
     */
    lateinit var feedback_email_saved_drafts_ios: String
    lateinit var feedback_email_message_sent: String
    lateinit var social_facebook_title: String
    lateinit var social_facebook_description: String
    lateinit var social_facebook_image: String
    /**
     * The Android and iOS links are separate fields. Code that picks one by platform must read the
     * matching name.
     */
    lateinit var social_link_android: String
    lateinit var social_link_ios: String
    lateinit var social_twitter_message: String
    lateinit var social_post_success: String
    lateinit var social_twitter_error: String
    lateinit var notification_recommended_on: String
    lateinit var notification_approaching: String
    lateinit var notification_scheduled_for: String
    lateinit var notification_scheduled_on_date: String
    lateinit var notification_recommended_on_date: String
    lateinit var notification_recommended_asap: String
    lateinit var notification_is_approaching: String
    lateinit var notification_visit_is_approaching: String
    /**
     * The singular and plural unit words are separate fields. Nothing in Id chooses between them,
     * so the caller must pick the form that fits the count.
     */
    lateinit var years: String
    lateinit var year: String
    lateinit var months: String
    lateinit var month: String
    lateinit var weeks: String
    lateinit var week: String
    lateinit var notification_visit_is_scheduled_on_date: String
    lateinit var notification_visit_is_recommended_on_date: String
    lateinit var notification_flu_shot_received_male: String
    lateinit var notification_flu_shot_required_male: String
    lateinit var notification_flu_shot_received_female: String
    lateinit var notification_flu_shot_required_female: String
    lateinit var notification_next_recommended_vaccination_on: String
    lateinit var notification_flu_shot_fall_next: String
    lateinit var notification_flu_shot_young: String
    lateinit var notifications_no_tetanus_vaccines: String
    lateinit var notifications_last_tetanus_on_date: String
    lateinit var notifications_next_tetanus_on_date: String
    lateinit var notification_is_overdue_time: String
    lateinit var notification_is_overdue: String
    lateinit var notification_scheduled_overdue: String
    lateinit var notification_visit_is_overdue: String
    lateinit var notification_time_overdue: String
    lateinit var notification_vaccinations_no_recommended: String
    lateinit var notification_recommended_in: String
    lateinit var notification_is_recommended_asap: String
    lateinit var notification_recommended_for_asap: String
    lateinit var notification_received_on: String
    lateinit var notification_recommended_2_weeks: String
    lateinit var records_travelpage_introduction: String
    lateinit var HICRoot_1: String
    /**
     * The question fields run from q1 to q11 and the answer fields from a1 to a11. Each question
     * number has an answer field with the same number, so adding one side means adding the other
     * to keep the numbering paired.
     */
    lateinit var HICFAQ_q1: String
    lateinit var HICFAQ_q2: String
    lateinit var HICFAQ_q3: String
    lateinit var HICFAQ_q4: String
    lateinit var HICFAQ_q5: String
    lateinit var HICFAQ_q6: String
    lateinit var HICFAQ_q7: String
    /**
     * The HICRoot_ fields are spread among the FAQ and other HIC fields. Declaration order here
     * has no effect on how they are read.
     */
    lateinit var HICRoot_2: String
    lateinit var HICFAQ_q8: String
    lateinit var HICFAQ_q9: String
    lateinit var HICFAQ_q10: String
    lateinit var HICFAQ_q11: String
    lateinit var HICFAQ_a1: String
    lateinit var HICFAQ_a2: String
    lateinit var HICFAQ_a3: String
    lateinit var HICFAQ_a4: String
    lateinit var HICFAQ_a5: String
    lateinit var HICFAQ_a6: String
    lateinit var HICFAQ_a7: String
    lateinit var HICFAQ_a8: String
    lateinit var HICFAQ_a9: String
    lateinit var HICFAQ_a10: String
    lateinit var HICFAQ_a11: String
    lateinit var HICRoot_3: String
    lateinit var HICProtect: String
    lateinit var HICRoot_4: String
    lateinit var HICFR1: String
    lateinit var HICFR2: String
    lateinit var HICFR3: String
    lateinit var HICFR4: String
    lateinit var HICFR5: String
    lateinit var HICFR6: String
    /**
     * HICFR1 to HICFR6 each have a matching field with a b suffix, six pairs in all.
     */
    lateinit var HICFR1b: String
    lateinit var HICFR2b: String
    lateinit var HICFR3b: String
    lateinit var HICFR4b: String
    lateinit var HICFR5b: String
    lateinit var HICFR6b: String
    lateinit var HICRoot_5: String
    lateinit var HICRoot_6: String
    lateinit var HICRoot_7: String
    lateinit var HIC_pain_header: String
    lateinit var HIC_yto: String
    lateinit var HIC_yto_content: String
    lateinit var HIC_yto_do: String
    lateinit var HIC_yto_give: String
    lateinit var HIC_yto_act: String
    lateinit var HIC_yto_do_breastfeed: String
    lateinit var HIC_yto_do_breastfeed_content: String
    lateinit var HIC_yto_do_hold: String
    lateinit var HIC_yto_do_hold_content: String
    lateinit var HIC_yto_give_sugar: String
    lateinit var HIC_yto_give_sugar_content: String
    lateinit var HIC_yto_give_anesthetic: String
    lateinit var HIC_yto_give_anesthetic_content: String
}
