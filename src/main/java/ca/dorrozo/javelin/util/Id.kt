/*
 * Keeps one shared object whose String fields each end up holding their own field name, written by
 * reflection in the init block at the bottom when the object is first created. Three kinds of
 * String member sit side by side: lateinit properties with public setters, lateinit properties
 * with private setters, and @JvmField vars whose literals already equal their names. Reads go
 * through the property, a same-named function such as english(), or, for the @JvmField group, a
 * get-prefixed function such as getInbox(). Each route reads the same shared field. Since the name
 * is the value, renaming a property changes the string it holds.
 */
package ca.dorrozo.javelin.util

/**
 * Every property holds a string equal to its own name. Most have public setters, so any code can
 * reassign one, and every later read in the process sees the new value. Kotlin creates the object
 * on first access, and that first creation is thread-safe.
 */
object Id {
    /**
     * Every field here is given its own name when Id is created, so a getter never returns null.
     */
    lateinit var english: String
    /**
     * Code anywhere can write Id.french = "x". From then on both Id.french and french() return
     * "x", because the function reads this field on each call rather than a copy taken at init.
     */
    lateinit var french: String
    /**
     * french_french is its own field, not a view of french: after init it holds "french_french",
     * and writing french leaves it as it was. english_english stands to english in the same way.
     */
    lateinit var french_french: String
    lateinit var english_english: String
    /**
     * success and error hold just "success" and "error". The longer error_general and
     * error_internet below are separate fields and keep their own names whatever error is set to.
     */
    lateinit var success: String
    lateinit var error: String
    lateinit var error_general: String
    lateinit var error_internet: String
    lateinit var warning: String
    lateinit var oops: String
    lateinit var thank_you: String
    lateinit var edit: String
    lateinit var back: String
    lateinit var next: String
    lateinit var skip: String
    lateinit var save: String
    lateinit var delete: String
    lateinit var done: String
    lateinit var close: String
    lateinit var begin: String
    lateinit var submit: String
    /**
     * defaut and continu are used exactly as spelled. The init loop writes the field name, so
     * defaut holds "defaut" and continu holds "continu".
     */
    lateinit var defaut: String
    lateinit var continu: String
    lateinit var notes: String
    lateinit var please_wait: String
    lateinit var download: String
    lateinit var not_now: String
    /**
     * sex, male and female hold "sex", "male" and "female". No field here maps a chosen sex to one
     * of the _male or _female variants further down, so that choice is made by whoever reads them.
     */
    lateinit var sex: String
    lateinit var male: String
    lateinit var female: String
    /**
     * password and confirm_password are distinct fields. Nothing in this object compares entered
     * values; each field only holds its name.
     */
    lateinit var password: String
    lateinit var confirm_password: String
    lateinit var share: String
    lateinit var swipe: String
    lateinit var login: String
    lateinit var logout: String
    lateinit var sign_up: String
    lateinit var allow: String
    lateinit var verify: String
    lateinit var code: String
    lateinit var age: String
    lateinit var language: String
    lateinit var location: String
    lateinit var city: String
    lateinit var country: String
    /**
     * or is an ordinary identifier, so it can name a property. It does not collide with the infix
     * or on Boolean and Int, which are member functions of those types, and Id.or always means
     * this field.
     */
    lateinit var or: String
    lateinit var title_name: String
    lateinit var email: String
    lateinit var unlock: String
    lateinit var read_more: String
    lateinit var required: String
    lateinit var optional: String
    lateinit var cancel: String
    lateinit var okay: String
    lateinit var yes: String
    lateinit var no: String
    lateinit var no_thanks: String
    lateinit var email_prompt: String
    lateinit var phone_prompt: String
    lateinit var saved: String
    lateinit var sent: String
    lateinit var browser_open_safari: String
    lateinit var error_missing_app: String
    lateinit var error_pdf_none: String
    lateinit var help: String
    lateinit var settings: String
    lateinit var about: String
    lateinit var feedback: String
    lateinit var report_bug: String
    lateinit var information: String
    lateinit var search: String
    lateinit var notifications: String
    lateinit var version: String
    lateinit var copyright: String
    lateinit var add_to_calendar: String
    lateinit var tap_to_enter: String
    lateinit var warning_unsaved_changes: String
    lateinit var tap_to_select: String
    lateinit var travel: String
    lateinit var other: String
    lateinit var unknown: String
    lateinit var home: String
    lateinit var initializing: String
    lateinit var updating: String
    lateinit var mail_error: String
    /**
     * AB through YT, thirteen upper-case names, get their values from the same init loop as every
     * lower-case one, so ON holds "ON" and NU holds "NU"; case is kept exactly.
     */
    lateinit var AB: String
    lateinit var BC: String
    lateinit var MB: String
    lateinit var NB: String
    lateinit var NL: String
    lateinit var NS: String
    lateinit var NT: String
    lateinit var NU: String
    lateinit var ON: String
    lateinit var PE: String
    lateinit var QC: String
    lateinit var SK: String
    lateinit var YT: String
    /**
     * new_version holds "new_version". Like every property with a public setter it can be
     * reassigned from outside, and the new text is what new_version() returns afterward.
     */
    lateinit var new_version: String
    lateinit var title_records: String
    lateinit var title_outbreaks: String
    lateinit var records_add: String
    lateinit var records_none: String
    lateinit var title_facebook: String
    lateinit var title_twitter: String
    lateinit var rating_title: String
    lateinit var rating_explanation: String
    lateinit var rating_now: String
    lateinit var rating_later: String
    /**
     * The records_walkthrough_ group runs through records_walkthrough_future. The shared prefix
     * groups them only by name; each field is filled and read on its own.
     */
    lateinit var records_walkthrough_welcome: String
    lateinit var records_walkthrough_vaccinations_grouped: String
    lateinit var records_walkthrough_adult_explanation: String
    /**
     * Each _male/_female variant is its own lateinit property. Assigning one leaves its partner
     * unchanged.
     */
    lateinit var records_walkthrough_record_received_male: String
    lateinit var records_walkthrough_record_received_female: String
    lateinit var records_walkthrough_appropriate_categories: String
    lateinit var records_walkthrough_rotate: String
    /**
     * The already_vaccinated pair follows the same male-then-female order as the record_received
     * pair. A reader picks one by name, and nothing here selects between them.
     */
    lateinit var records_walkthrough_already_vaccinated_male: String
    lateinit var records_walkthrough_already_vaccinated_female: String
    lateinit var records_walkthrough_be_sure_to_record: String
    lateinit var records_walkthrough_consult_doctor: String
    lateinit var records_walkthrough_start_by: String
    lateinit var records_walkthrough_colours_indicate: String
    lateinit var records_walkthrough_overdue: String
    lateinit var records_walkthrough_approaching: String
    lateinit var records_walkthrough_received: String
    lateinit var records_walkthrough_future: String
    /**
     * title_vaccinations and title_vaccination further down differ only by the final s. Each holds
     * its own spelling, so "title_vaccinations" and "title_vaccination" are two values.
     */
    lateinit var title_vaccinations: String
    lateinit var vaccinations_add: String
    lateinit var vaccinations_child: String
    lateinit var vaccinations_adult: String
    lateinit var vaccinations_not_received_confirmation: String
    lateinit var records_settings_title: String
    lateinit var records_settings_tour: String
    lateinit var records_settings_hide_ignored: String
    lateinit var records_settings_hide_ignored_explanation: String
    /**
     * overdue and ignored are bare words here. records_walkthrough_overdue,
     * notifications_status_overdue and visit_ignored are other fields that hold their own longer
     * names.
     */
    lateinit var overdue: String
    lateinit var ignored: String
    lateinit var dose_other_province: String
    lateinit var dose_error_date_missing: String
    lateinit var dose_error_future_date_on_receive: String
    lateinit var dose_error_before_birthdate: String
    lateinit var dose_warning_delete: String
    lateinit var dose_received: String
    lateinit var dose_view_vaccine_information: String
    /**
     * dose_date_recommended and date_recommended hold different strings, "dose_date_recommended"
     * and "date_recommended". The scheduled and received pairs just below follow the same pattern,
     * so swapping one name for the other changes what is read.
     */
    lateinit var dose_date_recommended: String
    lateinit var date_recommended: String
    lateinit var dose_date_scheduled: String
    lateinit var date_scheduled: String
    lateinit var dose_date_received: String
    lateinit var date_received: String
    lateinit var dose_unschedule: String
    lateinit var tap_to_schedule: String
    /**
     * dose_product_name and dose_product_information are separate from product_monograph and
     * about_this_vaccine below. This object keeps no link between them beyond their names.
     */
    lateinit var dose_product_name: String
    lateinit var dose_product_information: String
    lateinit var dose_ignored_max_age_past: String
    lateinit var dose_no_longer_recommended_after: String
    lateinit var dose_trade_name_unspecified: String
    /**
     * Each _remove field sits next to the field it pairs with by name: dose_expiry_remove after
     * dose_expiry, dose_gtin_remove after dose_gtin. Their placement changes nothing the init loop
     * writes.
     */
    lateinit var dose_lot: String
    lateinit var dose_expiry: String
    lateinit var dose_expiry_remove: String
    lateinit var dose_gtin: String
    lateinit var dose_gtin_remove: String
    lateinit var dose_comments: String
    lateinit var about_this_vaccine: String
    lateinit var product_monograph: String
    /**
     * Only keys for the length errors live here. This object defines and checks no length limit,
     * so it holds no limit for a caller to apply.
     */
    lateinit var error_lot_length: String
    lateinit var error_gtin_length: String
    lateinit var error_dose_comments_length: String
    /**
     * dose_added_calendar and dose_added_calendar_title are two fields, as are the error title and
     * description that follow. Code that needs both a title and a body reads both fields.
     */
    lateinit var dose_added_calendar: String
    lateinit var dose_added_calendar_title: String
    lateinit var dose_calendar_error_title: String
    lateinit var dose_calendar_error_description: String
    lateinit var title_status: String
    lateinit var records_status_vaccinations: String
    lateinit var records_status_diseases: String
    lateinit var records_status_flu_shots: String
    lateinit var records_status_tetanus_shots: String
    lateinit var records_status_overdue_vaccinations: String
    lateinit var records_status_no_overdue_vaccinations: String
    /**
     * records_status_next_recommended_vaccination and notification_next_recommended_vaccination_on
     * further down share words but are separate fields holding different names.
     */
    lateinit var records_status_next_recommended_vaccination: String
    lateinit var records_status_disease: String
    lateinit var records_status_disclaimer_individual: String
    lateinit var records_status_disclaimer_general: String
    lateinit var records_status_swipe_notification: String
    /**
     * The two turn_off fields keep their names exactly as written, and that exact text is what the
     * init loop stores, so each stored value matches its declaration letter for letter.
     */
    lateinit var records_status_turn_off_notifcation_dose: String
    lateinit var records_status_turn_off_notifcation_visit: String
    lateinit var notification_ignore_warning: String
    lateinit var title_profile: String
    lateinit var birthdate: String
    lateinit var first_name: String
    lateinit var last_name: String
    lateinit var region: String
    lateinit var schedule: String
    /**
     * records_profile_paper_records holds its name like the rest. After init no field is empty:
     * the shortest names in this object, such as "or", "no" and "AB", still have two characters.
     */
    lateinit var records_profile_paper_records: String
    lateinit var doctor: String
    lateinit var notes_health_card_id: String
    lateinit var city_none: String
    lateinit var city_choose: String
    lateinit var warning_change_sex: String
    /**
     * warning_change_sex and warning_change_birthdate are separate from the general warning field,
     * and each holds its full name after init.
     */
    lateinit var warning_change_birthdate: String
    lateinit var consent_info: String
    lateinit var relationship_unknown: String
    lateinit var consent_record: String
    /**
     * The digits in record_consent_under_16 are part of the name and so part of the stored value,
     * "record_consent_under_16". No age test is made here.
     */
    lateinit var record_consent_under_16: String
    lateinit var error_date_missing: String
    lateinit var error_date_before_dose: String
    lateinit var error_date_future: String
    lateinit var error_missing_first_name: String
    lateinit var error_missing_sex: String
    lateinit var error_missing_region: String
    lateinit var error_missing_schedule: String
    lateinit var error_record_consent: String
    lateinit var error_first_name_length: String
    lateinit var error_last_name_length: String
    lateinit var error_hcp_length: String
    lateinit var error_record_notes_length: String
    /**
     * record_delete, record_delete_confirmation and error_delete_name are three fields. The plain
     * delete field near the top is a fourth and holds just "delete".
     */
    lateinit var record_delete: String
    lateinit var record_delete_confirmation: String
    lateinit var error_delete_name: String
    lateinit var record_save_changes: String
    lateinit var records_profile_send_phu: String
    lateinit var relationship: String
    lateinit var relationship_other: String
    lateinit var relationship_self: String
    lateinit var relationship_guardian: String
    lateinit var relationship_spouse: String
    lateinit var error_relationship: String
    /**
     * title_record_card and record_card_title hold two different strings, "title_record_card" and
     * "record_card_title"; word order in the name is part of the value.
     */
    lateinit var title_record_card: String
    lateinit var record_card_title: String
    lateinit var record_card_not_official_record: String
    lateinit var record_card_grid_title: String
    lateinit var record_card_date: String
    /**
     * record_card_date_format holds the text "record_card_date_format", not a date pattern,
     * because like every field here its value is its name.
     */
    lateinit var record_card_date_format: String
    lateinit var record_card_pdf_title: String
    lateinit var record_card_pdf_header: String
    lateinit var record_card_share: String
    lateinit var record_card_choose_title: String
    lateinit var record_card_memory_error: String
    lateinit var record_card_email_saved: String
    lateinit var record_card_email_failed: String
    lateinit var record_card_email_sucess: String
    /**
     * visit_recommended_date and visit_recommended_dates are singular and plural fields. Nothing
     * here picks one from a count of dates.
     */
    lateinit var visit_recommended_date: String
    lateinit var visit_recommended_dates: String
    lateinit var visit_calendar_event_notes: String
    lateinit var visit_ignored: String
    lateinit var visit_old_schedule: String
    lateinit var visit_delete: String
    lateinit var visit_unignore: String
    /**
     * records_confirm_dose_date starts with records_ while record_no_doses starts with record_.
     * The prefix is part of each stored value.
     */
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
    /**
     * title_outbreak and title_outbreaks near the top are two fields, holding "title_outbreak" and
     * "title_outbreaks".
     */
    lateinit var title_outbreak: String
    lateinit var outbreaks_all: String
    lateinit var outbreaks_powered_by: String
    lateinit var outbreaks_rotate_device: String
    lateinit var outbreaks_filter_by: String
    lateinit var outbreaks_filter_city: String
    lateinit var outbreaks_radius: String
    lateinit var outbreaks_filter_disease: String
    /**
     * outbreaks_filter_disease_android is separate from outbreaks_filter_disease. Both exist
     * whichever platform reads them, and each holds its own name.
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
    /**
     * The search_ fields and the plain search field near the top are independent: search holds
     * "search" and search_all holds "search_all".
     */
    lateinit var search_all: String
    lateinit var search_vaccines_diseases: String
    lateinit var search_vaccines: String
    lateinit var search_diseases: String
    lateinit var search_placeholder: String
    lateinit var title_disease: String
    lateinit var title_vaccination: String
    /**
     * debug_settings is filled like every other field, and nothing in this object treats it
     * differently from the rest.
     */
    lateinit var debug_settings: String
    lateinit var send_records: String
    lateinit var send_records_disclaimer: String
    lateinit var reconvert_records: String
    lateinit var reconvert_records_pre_240: String
    lateinit var reconvert_records_disclaimer: String
    lateinit var feedback_email_title: String

    /**
     * The blank line above bug_report_email_title marks no group; this field is read and filled
     * like its neighbours.
     */
    lateinit var bug_report_email_title: String
    lateinit var feedback_email_saved_drafts_ios: String
    lateinit var feedback_email_message_sent: String
    lateinit var social_facebook_title: String
    lateinit var social_facebook_description: String
    lateinit var social_facebook_image: String
    /**
     * social_link_android and social_link_ios both live in the same object, so code on either
     * platform can read either one.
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
     * years, year, months, month, weeks and week are six fields. Choosing year for a count of 1
     * and years for 2 is left to the reader, since this object holds no count.
     */
    lateinit var years: String
    lateinit var year: String
    lateinit var months: String
    lateinit var month: String
    lateinit var weeks: String
    lateinit var week: String
    lateinit var notification_visit_is_scheduled_on_date: String
    lateinit var notification_visit_is_recommended_on_date: String
    /**
     * The flu shot fields go received_male, required_male, received_female, required_female. Their
     * order does not matter to the init loop, which fills each field by its name.
     */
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
     * HICFAQ_q1 through HICFAQ_q11 pair with HICFAQ_a1 through HICFAQ_a11 only by the number in
     * each name. They are twenty-two independent fields, and nothing here checks that each
     * question has an answer.
     */
    lateinit var HICFAQ_q1: String
    lateinit var HICFAQ_q2: String
    lateinit var HICFAQ_q3: String
    lateinit var HICFAQ_q4: String
    lateinit var HICFAQ_q5: String
    lateinit var HICFAQ_q6: String
    lateinit var HICFAQ_q7: String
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
    /**
     * HICFAQ_a10 and HICFAQ_a11 are plain fields like HICFAQ_a1; nothing in this object walks them
     * in numeric order.
     */
    lateinit var HICFAQ_a10: String
    lateinit var HICFAQ_a11: String
    lateinit var HICRoot_2: String
    lateinit var HICRoot_3: String
    lateinit var HICProtect: String
    lateinit var HICRoot_4: String
    /**
     * HICFR1 to HICFR6 and HICFR1b to HICFR6b are twelve fields. The b suffix is part of each
     * stored value, so HICFR1b holds "HICFR1b".
     */
    lateinit var HICFR1: String
    lateinit var HICFR2: String
    lateinit var HICFR3: String
    lateinit var HICFR4: String
    lateinit var HICFR5: String
    lateinit var HICFR6: String
    lateinit var HICFR1b: String
    lateinit var HICFR2b: String
    lateinit var HICFR3b: String
    lateinit var HICFR4b: String
    lateinit var HICFR5b: String
    lateinit var HICFR6b: String
    lateinit var HICRoot_5: String
    lateinit var HICRoot_6: String
    lateinit var HICRoot_7: String
    /**
     * HIC_pain_header and the groups after it mix a title field with a matching _content field.
     * Each pair is linked only by name.
     */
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
    // HIC Detail
    lateinit var HIC_yto_act_state: String
    /**
     * Every property holds its own name from the time Id is created, so readers elsewhere get a
     * String and need no null case or fallback before showing it.
     */
    lateinit var HIC_yto_act_state_content: String
    /**
     * HIC_yto_act_distract is not HIC_pain_kids_and_teens_act_distract further down. Similar
     * suffixes under different prefixes are different fields.
     */
    lateinit var HIC_yto_act_distract: String
    lateinit var HIC_yto_act_distract_content: String
    lateinit var HIC_pain_kids_and_teens: String
    lateinit var HIC_pain_kids_and_teens_content: String
    lateinit var HIC_pain_kids_and_teens_give: String
    lateinit var HIC_pain_kids_and_teens_do: String
    lateinit var HIC_pain_kids_and_teens_act: String
    lateinit var HIC_pain_kids_and_teens_give_anesthetic: String
    lateinit var HIC_pain_kids_and_teens_give_anesthetic_content: String
    lateinit var HIC_pain_kids_and_teens_do_upright: String
    lateinit var HIC_pain_kids_and_teens_do_upright_content: String
    lateinit var HIC_pain_kids_and_teens_act_your: String
    lateinit var HIC_pain_kids_and_teens_act_your_content: String
    lateinit var HIC_pain_kids_and_teens_act_distract: String
    lateinit var HIC_pain_kids_and_teens_act_distract_content: String
    /**
     * The HIC_pain_adult group uses _use where the kids_and_teens group uses _give. Each name is
     * taken as written, so HIC_pain_adult_use holds "HIC_pain_adult_use".
     */
    lateinit var HIC_pain_adult: String
    lateinit var HIC_pain_adult_content: String
    lateinit var HIC_pain_adult_use: String
    lateinit var HIC_pain_adult_do: String
    lateinit var HIC_pain_adult_act: String
    lateinit var HIC_pain_adult_use_anesthetic: String
    lateinit var HIC_pain_adult_use_anesthetic_content: String
    lateinit var HIC_pain_adult_do_body: String
    lateinit var HIC_pain_adult_do_body_content: String
    lateinit var HIC_pain_adult_act_stay: String
    lateinit var HIC_pain_adult_act_stay_content: String
    lateinit var HIC_pain_adult_act_distraction: String
    lateinit var HIC_pain_adult_act_distraction_content: String
    /**
     * HIC_pregnancy_title and HIC_pregnancy_content follow the same title and content pairing,
     * again tied only by name.
     */
    lateinit var HIC_pregnancy_title: String
    lateinit var HIC_pregnancy_content: String
    // For kids
    lateinit var title_for_kids: String
    /**
     * The for_kids_ fields, title_for_kids above them and title_immunity_warriors at the end of
     * the group are all filled by the same loop, with no special handling.
     */
    lateinit var for_kids_iw_description: String
    lateinit var for_kids_iw_launch: String
    lateinit var for_kids_iw_for_motion_comic: String
    lateinit var for_kids_open_madefire: String
    lateinit var for_kids_iw_madefire_disclaimer: String
    lateinit var for_kids_iw_created_by: String
    lateinit var for_kids_iw_swipe: String
    lateinit var title_immunity_warriors: String
    // Records
    lateinit var phu_footer_new: String
    /**
     * phu_footer_existing and phu_footer_new just above are two fields. Which one applies is
     * decided by the reader, not here.
     */
    lateinit var phu_footer_existing: String
    lateinit var error_phu_first_name: String
    lateinit var error_phu_last_name: String
    lateinit var phu_valid_ohip: String
    lateinit var phu_valid_postal_code: String
    lateinit var phu_valid_phone_number: String
    lateinit var phu_phone_number_containing: String
    lateinit var phu_enter_address: String
    lateinit var phu_unique_ohip: String
    lateinit var phu_last_name_required: String
    lateinit var phu_send_which_records: String
    lateinit var phu_checked_automatically_updated: String
    lateinit var phu_no_records: String
    lateinit var phu_record_on: String
    lateinit var phu_record_off: String
    lateinit var phu_enabled_profile_change_error: String
    lateinit var phu_program_disabled: String
    lateinit var phu_must_live_ontario: String
    /**
     * phu_must_fifteen_younger and error_phu_age only hold names. No age rule is applied in this
     * object.
     */
    lateinit var phu_must_fifteen_younger: String
    lateinit var error_phu_age: String
    lateinit var phu_prevent_further_updates: String
    lateinit var phu_contact_info: String
    lateinit var phu_parent_first_name: String
    lateinit var phu_parent_last_name: String
    lateinit var phu_address_1: String
    lateinit var phu_address_2: String
    lateinit var phu_postal_code: String
    lateinit var phu_enter_all_following_information: String
    /**
     * phu_ohip_number and phu_ohip_only_numeric are message keys. This object checks no value for
     * being numeric.
     */
    lateinit var phu_ohip_number: String
    lateinit var phu_ohip_only_numeric: String
    lateinit var phu_must_live_listed_area: String
    lateinit var phu_i_agree: String
    lateinit var phu_launch_screen_prompt: String
    lateinit var phu_record_received: String
    lateinit var phu_select_city: String
    lateinit var error_phu_relationship: String
    lateinit var error_guardian_first_length: String
    lateinit var error_guardian_last_length: String
    lateinit var error_address_1_length: String
    lateinit var error_address_2_length: String

    // Javelin Detail
    lateinit var javelin_title: String
    /**
     * The javelin_conversion_ fields follow the Javelin Detail header. The header is a plain
     * comment and has no effect on how they are filled.
     */
    lateinit var javelin_conversion_title: String
    lateinit var javelin_conversion_description: String
    lateinit var javelin_conversion_info: String
    lateinit var javelin_conversion_now: String
    lateinit var javelin_conversion_later: String
    lateinit var javelin_conversion_update_title: String
    lateinit var javelin_conversion_replaced: String
    lateinit var javelin_conversion_deletion: String
    lateinit var javelin_conversion_summary: String
    lateinit var javelin_conversion_date_before_birthdate: String

    // Welcome Detail
    lateinit var tagline: String
    /**
     * get_started and the tour_ fields under Welcome Detail each hold their names. Most tour_
     * fields come as a title field followed by an _explanation field.
     */
    lateinit var get_started: String
    lateinit var tour_login: String
    lateinit var tour_track_family_records: String
    lateinit var tour_track_family_records_explanation: String
    lateinit var tour_reminders: String
    lateinit var tour_reminders_explanation: String
    lateinit var tour_province_facts: String
    lateinit var tour_province_facts_explanation: String
    lateinit var tour_outbreaks: String
    lateinit var tour_outbreaks_explanation: String
    lateinit var tour_travel: String
    lateinit var tour_travel_explanation: String
    lateinit var tour_sync: String
    lateinit var tour_sync_explanation: String
    lateinit var tour_basic: String
    /**
     * password_rules and error_password_rules further down are separate fields, holding
     * "password_rules" and "error_password_rules".
     */
    lateinit var password_rules: String

    // Sign up detail
    lateinit var sign_up_title: String
    /**
     * The sign_up_ fields are separate from the plain sign_up field near the top, which holds just
     * "sign_up".
     */
    lateinit var sign_up_email: String
    lateinit var sign_up_google: String
    lateinit var sign_up_facebook: String
    lateinit var sign_up_basic: String
    lateinit var sign_up_login: String
    lateinit var error_email: String
    lateinit var error_sync_email_taken: String
    lateinit var error_password_rules: String
    lateinit var error_password_confirm: String
    lateinit var error_name: String

    // Location detail
    lateinit var location_description: String
    /**
     * location_postal_code and phu_postal_code are different fields with different names, so they
     * hold different values.
     */
    lateinit var location_postal_code: String
    lateinit var location_not_canada: String

    /**
     * These properties sit after the location group without a header of their own. They are
     * ordinary properties like the rest.
     */
    lateinit var error_location: String
    lateinit var country_description: String
    lateinit var error_country: String
    lateinit var error_spoken_language: String
    lateinit var language_description: String
    lateinit var language_primary: String
    /**
     * mfa_title through mfa_resend_code still have public setters, like every lateinit field above
     * consent_p4a. Private setters begin only at consent_p4a.
     */
    lateinit var mfa_title: String
    lateinit var mfa_description: String
    lateinit var mfa_code: String
    lateinit var mfa_phone: String
    lateinit var mfa_resend_code: String
    lateinit var error_phone: String
    lateinit var notifications_description: String
    /**
     * notifications_settings has a public setter, while notification_settings_title and
     * notifications_settings_description further down have private ones. Similar names do not
     * share rules.
     */
    lateinit var notifications_settings: String
    lateinit var welcome_title: String
    lateinit var welcome_description: String
    lateinit var basic_title: String
    lateinit var basic_description: String
    lateinit var basic_features: String
    /**
     * basic_backup, basic_backup_ios and basic_backup_android are three fields, and the platform
     * suffix is part of each value.
     */
    lateinit var basic_backup: String
    lateinit var basic_sync: String
    lateinit var basic_web: String
    lateinit var basic_previous_features: String
    lateinit var basic_password: String
    lateinit var basic_backup_ios: String
    lateinit var basic_backup_android: String
    lateinit var basic_safe_guard: String
    lateinit var basic_passcode: String
    lateinit var basic_periodic_backup: String
    lateinit var basic_oph: String
    lateinit var basic_convert: String
    lateinit var basic_continue: String
    lateinit var basic_become_sync: String

    /**
     * Login IDs
     */
    lateinit var login_description: String
    lateinit var login_forgot_password: String
    lateinit var email_verify_resend: String
    lateinit var email_lock_resend: String

    /**
     * Error codes
     */
    lateinit var error_password: String
    /**
     * error_verify_email here, and success_verify_email and failed_to_verify_email further down,
     * are three distinct fields with three distinct values.
     */
    lateinit var error_verify_email: String
    lateinit var error_unlocked: String
    lateinit var error_locked: String
    lateinit var error_locked_expired: String
    lateinit var error_disabled: String
    lateinit var error_pending_delete: String

    /**
     * Success Codes
     */
    lateinit var success_unlock: String
    lateinit var success_verification: String
    /**
     * The Success Codes header names only success_unlock and success_verification. The
     * error_verification_ fields and error_reset_code_expired follow it and are filled the same
     * way.
     */
    lateinit var error_verification_code: String
    lateinit var error_verification_not_found: String
    lateinit var error_verification_expired: String
    lateinit var error_verification_not_authorized: String
    lateinit var error_reset_code_expired: String

    /**
     * Consent IDs
     */
    lateinit var consent_welcome: String
    /**
     * The consent_ fields from consent_welcome to consent_p4 still have public setters; the
     * private setters begin at consent_p4a.
     */
    lateinit var consent_subtitle: String
    lateinit var consent_scroll: String
    lateinit var consent_p1: String
    lateinit var consent_p2: String
    lateinit var consent_learn_protect: String
    lateinit var consent_p3: String
    lateinit var consent_learn_device: String
    lateinit var consent_p4: String
    /**
     * Every field in this group holds its name, and each setter is private, so only code inside
     * Id can assign it. On the JVM the generated setters such as setConsent_p4a are private too,
     * so Java code cannot write these fields either. Readers get that name, the id of its string
     * resource, so no caller has to handle null.
     */
    lateinit var consent_p4a: String
        /**
         * private set restricts only the Kotlin setter. The init loop still writes this field by
         * reflection after isAccessible is set, which is how consent_p4a receives "consent_p4a".
         */
        private set
    lateinit var consent_p4b: String
        private set
    lateinit var consent_p4c: String
        private set
    lateinit var consent_p4d: String
        private set
    lateinit var consent_p4e: String
        private set
    /**
     * consent_learn_collect and consent_collect further down are separate fields. The learn_ ones
     * hold their own longer names.
     */
    lateinit var consent_learn_collect: String
        private set
    lateinit var consent_learn_use: String
        private set

    /**
     * Every field here is a lateinit String with a private setter, one set of rules for all. Only
     * code inside Id can set them. Each gets its own name when Id is created, so reading one never
     * throws UninitializedPropertyAccessException and never gives null or an empty
     * string. A lateinit property cannot hold null, so a String? has to be given a non-null
     * fallback before it is stored. To test whether a field is set without risking that exception,
     * use ::name.isInitialized, which is only available here where the property is visible.
     */
    lateinit var consent_p5: String
        /**
         * Inside Id, consent_p5 = "x" compiles. Outside Id the same assignment is a compile error,
         * so Kotlin code elsewhere can only read this group.
         */
        private set

    lateinit var consent_learn_delete: String
        private set

    lateinit var consent_p6: String
        private set

    lateinit var consent_privacy_email: String
        private set

    lateinit var consent_privacy_phone: String
        private set

    /**
     * consent_privacy_phone_ext is a third field beside consent_privacy_email and
     * consent_privacy_phone, and it holds "consent_privacy_phone_ext".
     */
    lateinit var consent_privacy_phone_ext: String
        private set

    lateinit var consent_more_info_about: String
        private set

    lateinit var consent_collect: String
        private set

    lateinit var consent_use: String
        private set

    lateinit var consent_protect: String
        private set

    lateinit var consent_delete: String
        private set

    lateinit var consent_device: String
        private set

    lateinit var consent_share: String
        private set

    lateinit var consent_contact: String
        private set

    lateinit var consent_consent: String
        private set

    lateinit var consent_changes: String
        private set

    lateinit var consent_cookies: String
        private set

    lateinit var consent_terms: String
        private set

    lateinit var consent_read_full_policy: String
        private set

    lateinit var consent_p7: String
        private set

    lateinit var consent_statement: String
        private set

    /**
     * error_consent, error_record_consent and error_sync_consent are three fields with three
     * names; sitting in the consent group gives this one no special handling.
     */
    lateinit var error_consent: String
        private set

    lateinit var consent_create_account: String
        private set

    /**
     * Declaration order matters only for initialization order, and no field here has an initializer.
     * Fields can be moved or regrouped without changing what any of them holds.
     */
    lateinit var enter_email: String
        private set

    /**
     * From enter_email down to check_inbox_for_email_containing_password_reset_code, every
     * lateinit field has a private setter. Each can be read from anywhere but assigned in Kotlin
     * only inside Id.
     */
    lateinit var password_reset_info: String
        private set

    lateinit var welcome_existing_description: String
        private set

    lateinit var welcome_existing_description_2: String
        private set

    lateinit var welcome_existing_read_more: String
        private set

    /**
     * The sync_update_ fields, from title through web_description, all hold their names.
     * sync_update_web and sync_update_web_description are two separate values.
     */
    lateinit var sync_update_title: String
        private set

    lateinit var sync_update_description: String
        private set

    lateinit var sync_update_whats_new: String
        private set

    lateinit var sync_update_account: String
        private set

    lateinit var sync_update_sync: String
        private set

    lateinit var sync_update_toh: String
        private set

    lateinit var sync_update_privacy: String
        private set

    lateinit var sync_update_basic: String
        private set

    lateinit var sync_update_mfa: String
        private set

    lateinit var sync_update_soon: String
        private set

    lateinit var sync_update_web: String
        private set

    lateinit var sync_update_web_description: String
        private set

    lateinit var enter_password: String
        private set

    lateinit var enter_password_fingerprint: String
        private set

    /**
     * title_language and the plain language field near the top are separate. This one cannot be
     * reassigned from outside Id, while language can.
     */
    lateinit var title_language: String
        private set

    lateinit var settings_account: String
        private set

    lateinit var settings_account_description: String
        private set

    lateinit var settings_notifications: String
        private set

    lateinit var settings_notifications_description: String
        private set

    /**
     * settings_sync_now and settings_sync_date hold names only. No date is stored or formatted
     * here.
     */
    lateinit var settings_sync_now: String
        private set

    lateinit var settings_sync_date: String
        private set

    lateinit var settings_help: String
        private set

    lateinit var settings_help_description: String
        private set

    lateinit var settings_privacy: String
        private set

    lateinit var settings_privacy_description: String
        private set

    lateinit var settings_about: String
        private set

    lateinit var settings_about_description: String
        private set

    lateinit var settings_feedback: String
        private set

    lateinit var settings_feedback_description: String
        private set

    lateinit var settings_bug_description: String
        private set

    lateinit var settings_share_description: String
        private set

    lateinit var settings_new: String
        private set

    lateinit var settings_copyright: String
        private set

    lateinit var settings_sign_up: String
        private set

    lateinit var settings_login_description: String
        private set

    /**
     * settings_account_header and settings_account are separate fields with separate values.
     */
    lateinit var settings_account_header: String
        private set

    lateinit var settings_logout_warning: String
        private set

    lateinit var settings_logout_warning_unsynced: String
        private set

    lateinit var settings_logout_progress: String
        private set

    /**
     * error_name_same, error_push_same, error_mfa_same and error_passwords_same are four keys.
     * This object does not compare any old value with a new one itself.
     */
    lateinit var error_name_same: String
        private set

    lateinit var error_push_same: String
        private set

    lateinit var error_mfa_same: String
        private set

    lateinit var error_passwords_same: String
        private set

    lateinit var error_old_password: String
        private set

    lateinit var licenses: String
        private set

    /**
     * notification_settings_title starts with notification_, while the next two start with
     * notifications_. Each stores its name exactly as spelled.
     */
    lateinit var notification_settings_title: String
        private set

    lateinit var notifications_settings_description: String
        private set

    lateinit var notifications_settings_push_basic: String
        private set

    lateinit var notifications_settings_push_basic_description: String
        private set

    lateinit var notifications_settings_push: String
        private set

    lateinit var notifications_settings_push_description: String
        private set

    lateinit var notifications_change_title: String
        private set

    lateinit var notifications_change_description: String
        private set

    /**
     * change_password here and account_change_password_description below are separate fields.
     * password_current, password_new and password_new_confirm are three more.
     */
    lateinit var change_password: String
        private set

    lateinit var change_password_description: String
        private set

    lateinit var password_current: String
        private set

    lateinit var password_new: String
        private set

    lateinit var password_new_confirm: String
        private set

    /**
     * error_too_many_attempts holds its name. This object keeps no attempt count.
     */
    lateinit var error_too_many_attempts: String
        private set

    lateinit var account_settings_title: String
        private set

    lateinit var account_settings_description: String
        private set

    lateinit var require_password: String
        private set

    lateinit var require_password_description: String
        private set

    lateinit var account_change_password_description: String
        private set

    lateinit var account_mfa_description: String
        private set

    lateinit var change_email: String
        private set

    lateinit var change_name: String
        private set

    lateinit var change_account_name_success: String
        private set

    lateinit var become_basic_user: String
        private set

    lateinit var become_basic_user_description: String
        private set

    lateinit var delete_account_description: String
        private set

    lateinit var delete_account_request: String
        private set

    lateinit var delete_account_success: String
        private set

    lateinit var remove_phone: String
        private set

    lateinit var change_phone: String
        private set

    lateinit var change_name_description: String
        private set

    lateinit var change_email_description: String
        private set

    lateinit var change_email_success: String
        private set

    lateinit var phone_verify: String
        private set

    /**
     * The restore_drive_ fields and error_drive_contacts_permission are filled like the rest, and
     * their private setters block Kotlin code outside Id from assigning them.
     */
    lateinit var restore_drive_title: String
        private set

    lateinit var restore_drive_description: String
        private set

    lateinit var restore_drive_warning: String
        private set

    lateinit var restore_drive_contacts_permission: String
        private set

    lateinit var error_drive_contacts_permission: String
        private set

    /**
     * backup_restore_error_no_backups is separate from backup_restore_message and
     * backup_restore_check, and each has its own name.
     */
    lateinit var backup_restore: String
        private set

    lateinit var backup_restore_message: String
        private set

    lateinit var backup_restore_check: String
        private set

    lateinit var backup_restore_error_no_backups: String
        private set

    lateinit var whats_new: String
        private set

    lateinit var sync_last_backup_never: String
        private set

    /**
     * error_sync_general and error_sync_general_message are two fields. Reading one never gives
     * the other's value.
     */
    lateinit var error_sync_maintenance: String
        private set

    lateinit var error_sync_general: String
        private set

    lateinit var error_sync_general_message: String
        private set

    lateinit var error_sync_device: String
        private set

    lateinit var error_sync_not_found: String
        private set

    /**
     * error_code_expired, error_code_invalid and error_code_requirements differ from
     * error_verification_expired and error_reset_code_expired above; each name is its own value.
     */
    lateinit var error_code_expired: String
        private set

    lateinit var error_code_invalid: String
        private set

    lateinit var error_code_requirements: String
        private set

    lateinit var error_sync_consent: String
        private set

    lateinit var error_sync_location: String
        private set

    /**
     * The success_ fields here have private setters, unlike success, success_unlock and
     * success_verification above, which keep public ones.
     */
    lateinit var success_sign_up: String
        private set

    lateinit var success_reset_password: String
        private set

    lateinit var success_change_password: String
        private set

    lateinit var success_change_email: String
        private set

    lateinit var success_change_name: String
        private set

    lateinit var success_change_phone: String
        private set

    lateinit var success_code_new: String
        private set

    lateinit var success_verify_email: String
        private set

    lateinit var success_unlock_email: String
        private set

    /**
     * account_expiry_title and account_expiry are separate fields with update_title declared
     * between them; each holds only its own name.
     */
    lateinit var account_expiry_title: String
        private set

    lateinit var update_title: String
        private set

    lateinit var account_expiry: String
        private set

    lateinit var lock_app_update: String
        private set

    lateinit var lock_error_generic: String
        private set

    lateinit var require_fingerprint: String
        private set

    lateinit var fingerprint_hint: String
        private set

    lateinit var fingerprint_not_recognized: String
        private set

    lateinit var fingerprint_success: String
        private set

    lateinit var require_fingerprint_description: String
        private set

    lateinit var fingerprint_enrollment_required: String
        private set

    lateinit var canimmunize_webclient_front_page_description: String
        private set

    lateinit var check_inbox_for_email_containing_password_reset_code: String
        private set

    @JvmField var contact_support = "contact_support"

    @JvmField var email_may_not_exist_error_text = "email_may_not_exist_error_text"

    @JvmField var failed_to_verify_email = "failed_to_verify_email"

    @JvmField var forgot_your_password = "forgot_your_password"

    @JvmField var forgot_password_email_send_failed_msg = "forgot_password_email_send_failed_msg"

    @JvmField var forgot_password_email_sent = "forgot_password_email_sent"

    @JvmField var forgot_password_error = "forgot_password_error"

    @JvmField var inbox = "inbox"

    @JvmField var invalid_email = "invalid_email"

    @JvmField var is_not_a_valid_email_address = "is_not_a_valid_email_address"

    @JvmField var login_err = "login_err"

    @JvmField var login_err_account_locked = "login_err_account_locked"

    @JvmField var login_err_credentials = "login_err_credentials"

    @JvmField var login_success = "login_success"

    @JvmField var new_password = "new_password"

    @JvmField var password_requirements_text = "password_requirements_text"

    @JvmField var password_reset_err = "password_reset_err"

    @JvmField var password_reset_err_invalid_code = "password_reset_err_invalid_code"

    @JvmField var password_reset_err_not_found = "password_reset_err_not_found"

    @JvmField var password_reset_err_unknown_error = "password_reset_err_unknown_error"

    @JvmField var password_reset_success = "password_reset_success"

    /**
     * phone is unrelated to phone_prompt, mfa_phone and error_phone. getPhone() reads only this
     * field.
     */
    @JvmField var phone = "phone"

    @JvmField var please_close_this_window_and_log_in_to_the_app = "please_close_this_window_and_log_in_to_the_app"

    @JvmField var please_enter_your_email_address = "please_enter_your_email_address"

    @JvmField var please_enter_your_email_address_and_password = "please_enter_your_email_address_and_password"

    /**
     * privacy_policy is separate from settings_privacy and consent_read_full_policy, and each
     * holds its own name.
     */
    @JvmField var privacy_policy = "privacy_policy"

    @JvmField var resend_verification_email = "resend_verification_email"

    @JvmField var reset_password = "reset_password"

    @JvmField var reset_your_password = "reset_your_password"

    @JvmField var return_to_login = "return_to_login"

    @JvmField var send_reset_password_email = "send_reset_password_email"

    @JvmField var tap_the_button_below_to_resend_the_email = "tap_the_button_below_to_resend_the_email"

    @JvmField var tap_the_button_below_to_resend_the_verification_email = "tap_the_button_below_to_resend_the_verification_email"

    @JvmField var this_link_may_have_expired = "this_link_may_have_expired"

    @JvmField var this_verification_link_is_invalid = "this_verification_link_is_invalid"

    @JvmField var verification_email_sent = "verification_email_sent"

    @JvmField var you_may_close_this_window = "you_may_close_this_window"

    @JvmField var you_may_now_log_in_to_the_app = "you_may_now_log_in_to_the_app"

    @JvmField var your_email_address_has_been_verified = "your_email_address_has_been_verified"

    @JvmField var your_password_has_been_changed = "your_password_has_been_changed"

    @JvmField var your_password_has_been_successfully_changed = "your_password_has_been_successfully_changed"

    @JvmField var consent_what = "consent_what"

    @JvmField var consent_star = "consent_star"

    /**
     * Reads english on every call, so a value written through the public setter after init comes
     * back here. The String? type lets callers treat the result as nullable, yet a lateinit field
     * never holds null, and reading an unset one would throw rather than give null.
     */
    public fun english(): String? {
        // Id.english here names the property, since a bare name without parentheses never means
        // the function. The Id qualifier changes nothing inside the object.
        return Id.english
    }

    public fun french(): String? {
        return Id.french
    }

    public fun french_french(): String? {
        return Id.french_french
    }

    public fun english_english(): String? {
        return Id.english_english
    }

    /**
     * success() and error() return the short fields success and error, not any of the longer
     * success_ or error_ fields.
     */
    public fun success(): String? {
        return Id.success
    }

    public fun error(): String? {
        return Id.error
    }

    public fun error_general(): String? {
        return Id.error_general
    }

    public fun error_internet(): String? {
        return Id.error_internet
    }

    public fun warning(): String? {
        return Id.warning
    }

    public fun oops(): String? {
        return Id.oops
    }

    public fun thank_you(): String? {
        return Id.thank_you
    }

    public fun edit(): String? {
        return Id.edit
    }

    public fun back(): String? {
        return Id.back
    }

    public fun next(): String? {
        return Id.next
    }

    public fun skip(): String? {
        return Id.skip
    }

    public fun save(): String? {
        return Id.save
    }

    public fun delete(): String? {
        return Id.delete
    }

    public fun done(): String? {
        return Id.done
    }

    public fun close(): String? {
        return Id.close
    }

    public fun begin(): String? {
        return Id.begin
    }

    public fun submit(): String? {
        return Id.submit
    }

    /**
     * defaut() returns the field defaut, which holds "defaut"; the function and the field share
     * the exact spelling.
     */
    public fun defaut(): String? {
        return Id.defaut
    }

    public fun continu(): String? {
        return Id.continu
    }

    public fun notes(): String? {
        return Id.notes
    }

    public fun please_wait(): String? {
        return Id.please_wait
    }

    public fun download(): String? {
        return Id.download
    }

    public fun not_now(): String? {
        return Id.not_now
    }

    public fun sex(): String? {
        return Id.sex
    }

    public fun male(): String? {
        return Id.male
    }

    public fun female(): String? {
        return Id.female
    }

    public fun password(): String? {
        return Id.password
    }

    public fun confirm_password(): String? {
        return Id.confirm_password
    }

    public fun share(): String? {
        return Id.share
    }

    public fun swipe(): String? {
        return Id.swipe
    }

    public fun login(): String? {
        return Id.login
    }

    public fun logout(): String? {
        return Id.logout
    }

    public fun sign_up(): String? {
        return Id.sign_up
    }

    public fun allow(): String? {
        return Id.allow
    }

    public fun verify(): String? {
        return Id.verify
    }

    public fun code(): String? {
        return Id.code
    }

    public fun age(): String? {
        return Id.age
    }

    public fun language(): String? {
        return Id.language
    }

    public fun location(): String? {
        return Id.location
    }

    public fun city(): String? {
        return Id.city
    }

    public fun country(): String? {
        return Id.country
    }

    /**
     * or() is an ordinary function, called as Id.or(), and returns the field or, which holds "or"
     * after init.
     */
    public fun or(): String? {
        return Id.or
    }

    public fun title_name(): String? {
        return Id.title_name
    }

    public fun email(): String? {
        return Id.email
    }

    public fun unlock(): String? {
        return Id.unlock
    }

    public fun read_more(): String? {
        return Id.read_more
    }

    public fun required(): String? {
        return Id.required
    }

    public fun optional(): String? {
        return Id.optional
    }

    public fun cancel(): String? {
        return Id.cancel
    }

    public fun okay(): String? {
        return Id.okay
    }

    public fun yes(): String? {
        return Id.yes
    }

    public fun no(): String? {
        return Id.no
    }

    public fun no_thanks(): String? {
        return Id.no_thanks
    }

    public fun email_prompt(): String? {
        return Id.email_prompt
    }

    public fun phone_prompt(): String? {
        return Id.phone_prompt
    }

    public fun saved(): String? {
        return Id.saved
    }

    public fun sent(): String? {
        return Id.sent
    }

    public fun browser_open_safari(): String? {
        return Id.browser_open_safari
    }

    public fun error_missing_app(): String? {
        return Id.error_missing_app
    }

    public fun error_pdf_none(): String? {
        return Id.error_pdf_none
    }

    public fun help(): String? {
        return Id.help
    }

    public fun settings(): String? {
        return Id.settings
    }

    public fun about(): String? {
        return Id.about
    }

    public fun feedback(): String? {
        return Id.feedback
    }

    public fun report_bug(): String? {
        return Id.report_bug
    }

    public fun information(): String? {
        return Id.information
    }

    public fun search(): String? {
        return Id.search
    }

    public fun notifications(): String? {
        return Id.notifications
    }

    public fun version(): String? {
        return Id.version
    }

    public fun copyright(): String? {
        return Id.copyright
    }

    public fun add_to_calendar(): String? {
        return Id.add_to_calendar
    }

    public fun tap_to_enter(): String? {
        return Id.tap_to_enter
    }

    public fun warning_unsaved_changes(): String? {
        return Id.warning_unsaved_changes
    }

    public fun tap_to_select(): String? {
        return Id.tap_to_select
    }

    public fun travel(): String? {
        return Id.travel
    }

    public fun other(): String? {
        return Id.other
    }

    public fun unknown(): String? {
        return Id.unknown
    }

    public fun home(): String? {
        return Id.home
    }

    public fun initializing(): String? {
        return Id.initializing
    }

    public fun updating(): String? {
        return Id.updating
    }

    public fun mail_error(): String? {
        return Id.mail_error
    }

    /**
     * This run of upper-case names follows the same pattern as the rest. Each getter returns the
     * companion field of the identical name, and each one holds that name.
     */
    public fun AB(): String? {
        // Id.AB reads the property. AB() is chosen only by a call with parentheses, so this line
        // does not call the function it sits in.
        return Id.AB
    }

    public fun BC(): String? {
        return Id.BC
    }

    public fun MB(): String? {
        return Id.MB
    }

    public fun NB(): String? {
        return Id.NB
    }

    public fun NL(): String? {
        return Id.NL
    }

    public fun NS(): String? {
        return Id.NS
    }

    public fun NT(): String? {
        return Id.NT
    }

    public fun NU(): String? {
        return Id.NU
    }

    public fun ON(): String? {
        return Id.ON
    }

    public fun PE(): String? {
        return Id.PE
    }

    public fun QC(): String? {
        return Id.QC
    }

    public fun SK(): String? {
        return Id.SK
    }

    public fun YT(): String? {
        return Id.YT
    }

    /**
     * new_version() returns whatever new_version holds at the moment of the call, including any
     * value assigned after init.
     */
    public fun new_version(): String? {
        return Id.new_version
    }

    public fun title_records(): String? {
        return Id.title_records
    }

    public fun title_outbreaks(): String? {
        return Id.title_outbreaks
    }

    public fun records_add(): String? {
        return Id.records_add
    }

    public fun records_none(): String? {
        return Id.records_none
    }

    public fun title_facebook(): String? {
        return Id.title_facebook
    }

    public fun title_twitter(): String? {
        return Id.title_twitter
    }

    public fun rating_title(): String? {
        return Id.rating_title
    }

    public fun rating_explanation(): String? {
        return Id.rating_explanation
    }

    public fun rating_now(): String? {
        return Id.rating_now
    }

    public fun rating_later(): String? {
        return Id.rating_later
    }

    public fun records_walkthrough_welcome(): String? {
        return Id.records_walkthrough_welcome
    }

    public fun records_walkthrough_vaccinations_grouped(): String? {
        return Id.records_walkthrough_vaccinations_grouped
    }

    public fun records_walkthrough_adult_explanation(): String? {
        return Id.records_walkthrough_adult_explanation
    }

    /**
     * records_walkthrough_record_received_male() reads only the _male field. Its female partner
     * has its own function just below.
     */
    public fun records_walkthrough_record_received_male(): String? {
        return Id.records_walkthrough_record_received_male
    }

    public fun records_walkthrough_record_received_female(): String? {
        return Id.records_walkthrough_record_received_female
    }

    public fun records_walkthrough_appropriate_categories(): String? {
        return Id.records_walkthrough_appropriate_categories
    }

    public fun records_walkthrough_rotate(): String? {
        return Id.records_walkthrough_rotate
    }

    public fun records_walkthrough_already_vaccinated_male(): String? {
        return Id.records_walkthrough_already_vaccinated_male
    }

    public fun records_walkthrough_already_vaccinated_female(): String? {
        return Id.records_walkthrough_already_vaccinated_female
    }

    public fun records_walkthrough_be_sure_to_record(): String? {
        return Id.records_walkthrough_be_sure_to_record
    }

    public fun records_walkthrough_consult_doctor(): String? {
        return Id.records_walkthrough_consult_doctor
    }

    public fun records_walkthrough_start_by(): String? {
        return Id.records_walkthrough_start_by
    }

    public fun records_walkthrough_colours_indicate(): String? {
        return Id.records_walkthrough_colours_indicate
    }

    public fun records_walkthrough_overdue(): String? {
        return Id.records_walkthrough_overdue
    }

    public fun records_walkthrough_approaching(): String? {
        return Id.records_walkthrough_approaching
    }

    public fun records_walkthrough_received(): String? {
        return Id.records_walkthrough_received
    }

    public fun records_walkthrough_future(): String? {
        return Id.records_walkthrough_future
    }

    public fun title_vaccinations(): String? {
        return Id.title_vaccinations
    }

    public fun vaccinations_add(): String? {
        return Id.vaccinations_add
    }

    public fun vaccinations_child(): String? {
        return Id.vaccinations_child
    }

    public fun vaccinations_adult(): String? {
        return Id.vaccinations_adult
    }

    public fun vaccinations_not_received_confirmation(): String? {
        return Id.vaccinations_not_received_confirmation
    }

    public fun records_settings_title(): String? {
        return Id.records_settings_title
    }

    public fun records_settings_tour(): String? {
        return Id.records_settings_tour
    }

    public fun records_settings_hide_ignored(): String? {
        return Id.records_settings_hide_ignored
    }

    public fun records_settings_hide_ignored_explanation(): String? {
        return Id.records_settings_hide_ignored_explanation
    }

    public fun overdue(): String? {
        return Id.overdue
    }

    public fun ignored(): String? {
        return Id.ignored
    }

    public fun dose_other_province(): String? {
        return Id.dose_other_province
    }

    public fun dose_error_date_missing(): String? {
        return Id.dose_error_date_missing
    }

    public fun dose_error_future_date_on_receive(): String? {
        return Id.dose_error_future_date_on_receive
    }

    public fun dose_error_before_birthdate(): String? {
        return Id.dose_error_before_birthdate
    }

    public fun dose_warning_delete(): String? {
        return Id.dose_warning_delete
    }

    public fun dose_received(): String? {
        return Id.dose_received
    }

    public fun dose_view_vaccine_information(): String? {
        return Id.dose_view_vaccine_information
    }

    /**
     * dose_date_recommended() and date_recommended() below return different strings,
     * "dose_date_recommended" and "date_recommended".
     */
    public fun dose_date_recommended(): String? {
        return Id.dose_date_recommended
    }

    public fun date_recommended(): String? {
        return Id.date_recommended
    }

    public fun dose_date_scheduled(): String? {
        return Id.dose_date_scheduled
    }

    public fun date_scheduled(): String? {
        return Id.date_scheduled
    }

    public fun dose_date_received(): String? {
        return Id.dose_date_received
    }

    public fun date_received(): String? {
        return Id.date_received
    }

    public fun dose_unschedule(): String? {
        return Id.dose_unschedule
    }

    public fun tap_to_schedule(): String? {
        return Id.tap_to_schedule
    }

    public fun dose_product_name(): String? {
        return Id.dose_product_name
    }

    public fun dose_product_information(): String? {
        return Id.dose_product_information
    }

    public fun dose_ignored_max_age_past(): String? {
        return Id.dose_ignored_max_age_past
    }

    public fun dose_no_longer_recommended_after(): String? {
        return Id.dose_no_longer_recommended_after
    }

    public fun dose_trade_name_unspecified(): String? {
        return Id.dose_trade_name_unspecified
    }

    public fun dose_lot(): String? {
        return Id.dose_lot
    }

    public fun dose_expiry(): String? {
        return Id.dose_expiry
    }

    public fun dose_expiry_remove(): String? {
        return Id.dose_expiry_remove
    }

    public fun dose_gtin(): String? {
        return Id.dose_gtin
    }

    public fun dose_gtin_remove(): String? {
        return Id.dose_gtin_remove
    }

    public fun dose_comments(): String? {
        return Id.dose_comments
    }

    public fun about_this_vaccine(): String? {
        return Id.about_this_vaccine
    }

    public fun product_monograph(): String? {
        return Id.product_monograph
    }

    public fun error_lot_length(): String? {
        return Id.error_lot_length
    }

    public fun error_gtin_length(): String? {
        return Id.error_gtin_length
    }

    public fun error_dose_comments_length(): String? {
        return Id.error_dose_comments_length
    }

    public fun dose_added_calendar(): String? {
        return Id.dose_added_calendar
    }

    public fun dose_added_calendar_title(): String? {
        return Id.dose_added_calendar_title
    }

    public fun dose_calendar_error_title(): String? {
        return Id.dose_calendar_error_title
    }

    public fun dose_calendar_error_description(): String? {
        return Id.dose_calendar_error_description
    }

    public fun title_status(): String? {
        return Id.title_status
    }

    public fun records_status_vaccinations(): String? {
        return Id.records_status_vaccinations
    }

    public fun records_status_diseases(): String? {
        return Id.records_status_diseases
    }

    public fun records_status_flu_shots(): String? {
        return Id.records_status_flu_shots
    }

    public fun records_status_tetanus_shots(): String? {
        return Id.records_status_tetanus_shots
    }

    public fun records_status_overdue_vaccinations(): String? {
        return Id.records_status_overdue_vaccinations
    }

    public fun records_status_no_overdue_vaccinations(): String? {
        return Id.records_status_no_overdue_vaccinations
    }

    public fun records_status_next_recommended_vaccination(): String? {
        return Id.records_status_next_recommended_vaccination
    }

    public fun records_status_disease(): String? {
        return Id.records_status_disease
    }

    public fun records_status_disclaimer_individual(): String? {
        return Id.records_status_disclaimer_individual
    }

    public fun records_status_disclaimer_general(): String? {
        return Id.records_status_disclaimer_general
    }

    public fun records_status_swipe_notification(): String? {
        return Id.records_status_swipe_notification
    }

    /**
     * The function name repeats the property spelling exactly. Renaming one without the other
     * leaves this body naming a property that no longer exists, which fails to compile.
     */
    public fun records_status_turn_off_notifcation_dose(): String? {
        return Id.records_status_turn_off_notifcation_dose
    }

    public fun records_status_turn_off_notifcation_visit(): String? {
        return Id.records_status_turn_off_notifcation_visit
    }

    public fun notification_ignore_warning(): String? {
        return Id.notification_ignore_warning
    }

    public fun title_profile(): String? {
        return Id.title_profile
    }

    public fun birthdate(): String? {
        return Id.birthdate
    }

    public fun first_name(): String? {
        return Id.first_name
    }

    public fun last_name(): String? {
        return Id.last_name
    }

    public fun region(): String? {
        return Id.region
    }

    public fun schedule(): String? {
        return Id.schedule
    }

    public fun records_profile_paper_records(): String? {
        return Id.records_profile_paper_records
    }

    public fun doctor(): String? {
        return Id.doctor
    }

    public fun notes_health_card_id(): String? {
        return Id.notes_health_card_id
    }

    public fun city_none(): String? {
        return Id.city_none
    }

    public fun city_choose(): String? {
        return Id.city_choose
    }

    public fun warning_change_sex(): String? {
        return Id.warning_change_sex
    }

    public fun warning_change_birthdate(): String? {
        return Id.warning_change_birthdate
    }

    /**
     * consent_info() returns a field with a public setter. The private set consent_ fields further
     * down have no such function.
     */
    public fun consent_info(): String? {
        return Id.consent_info
    }

    public fun relationship_unknown(): String? {
        return Id.relationship_unknown
    }

    public fun consent_record(): String? {
        return Id.consent_record
    }

    public fun record_consent_under_16(): String? {
        return Id.record_consent_under_16
    }

    public fun error_date_missing(): String? {
        return Id.error_date_missing
    }

    public fun error_date_before_dose(): String? {
        return Id.error_date_before_dose
    }

    public fun error_date_future(): String? {
        return Id.error_date_future
    }

    public fun error_missing_first_name(): String? {
        return Id.error_missing_first_name
    }

    public fun error_missing_sex(): String? {
        return Id.error_missing_sex
    }

    public fun error_missing_region(): String? {
        return Id.error_missing_region
    }

    public fun error_missing_schedule(): String? {
        return Id.error_missing_schedule
    }

    public fun error_record_consent(): String? {
        return Id.error_record_consent
    }

    public fun error_first_name_length(): String? {
        return Id.error_first_name_length
    }

    public fun error_last_name_length(): String? {
        return Id.error_last_name_length
    }

    public fun error_hcp_length(): String? {
        return Id.error_hcp_length
    }

    public fun error_record_notes_length(): String? {
        return Id.error_record_notes_length
    }

    public fun record_delete(): String? {
        return Id.record_delete
    }

    public fun record_delete_confirmation(): String? {
        return Id.record_delete_confirmation
    }

    public fun error_delete_name(): String? {
        return Id.error_delete_name
    }

    public fun record_save_changes(): String? {
        return Id.record_save_changes
    }

    public fun records_profile_send_phu(): String? {
        return Id.records_profile_send_phu
    }

    public fun relationship(): String? {
        return Id.relationship
    }

    /**
     * relationship_other() is the last of the same-named functions. relationship_self,
     * relationship_guardian, relationship_spouse and every later property have none.
     */
    public fun relationship_other(): String? {
        return Id.relationship_other
    }

    fun getContact_support(): String? = contact_support
    fun getEmail_may_not_exist_error_text(): String? = email_may_not_exist_error_text
    fun getFailed_to_verify_email(): String? = failed_to_verify_email
    fun getForgot_your_password(): String? = forgot_your_password
    fun getForgot_password_email_send_failed_msg(): String? = forgot_password_email_send_failed_msg
    fun getForgot_password_email_sent(): String? = forgot_password_email_sent
    fun getForgot_password_error(): String? = forgot_password_error
    fun getInbox(): String? = inbox
    /**
     * getInvalid_email() returns invalid_email, which is separate from error_email and from
     * is_not_a_valid_email_address.
     */
    fun getInvalid_email(): String? = invalid_email
    /**
     * This accessor has no get prefix and has the same name as the field it returns.
     * Kotlin allows this because functions and properties are looked up separately. Inside the
     * object the bare name means the field, and the call form with parentheses means this
     * function. Adding a get prefix would change the JVM method name that callers bind to.
     */
    fun is_not_a_valid_email_address(): String? = is_not_a_valid_email_address
    /**
     * The three login_err accessors return separate fields, so each message can be assigned or
     * left unchanged on its own.
     */
    fun getLogin_err(): String? = login_err
    fun getLogin_err_account_locked(): String? = login_err_account_locked
    fun getLogin_err_credentials(): String? = login_err_credentials
    fun getLogin_success(): String? = login_success
    fun getNew_password(): String? = new_password
    fun getPassword_requirements_text(): String? = password_requirements_text
    /**
     * password_reset_err and its three variants are separate fields with no fallback between them.
     */
    fun getPassword_reset_err(): String? = password_reset_err
    fun getPassword_reset_err_invalid_code(): String? = password_reset_err_invalid_code
    fun getPassword_reset_err_not_found(): String? = password_reset_err_not_found
    fun getPassword_reset_err_unknown_error(): String? = password_reset_err_unknown_error
    fun getPassword_reset_success(): String? = password_reset_success
    fun getPhone(): String? = phone
    fun getPlease_close_this_window_and_log_in_to_the_app(): String? = please_close_this_window_and_log_in_to_the_app
    fun getPlease_enter_your_email_address(): String? = please_enter_your_email_address
    fun getPlease_enter_your_email_address_and_password(): String? = please_enter_your_email_address_and_password
    fun getPrivacy_policy(): String? = privacy_policy
    fun getResend_verification_email(): String? = resend_verification_email
    fun getReset_password(): String? = reset_password
    fun getReset_your_password(): String? = reset_your_password
    fun getReturn_to_login(): String? = return_to_login
    fun getSend_reset_password_email(): String? = send_reset_password_email
    fun getTap_the_button_below_to_resend_the_email(): String? = tap_the_button_below_to_resend_the_email
    fun getTap_the_button_below_to_resend_the_verification_email(): String? = tap_the_button_below_to_resend_the_verification_email
    fun getThis_link_may_have_expired(): String? = this_link_may_have_expired
    fun getThis_verification_link_is_invalid(): String? = this_verification_link_is_invalid
    fun getVerification_email_sent(): String? = verification_email_sent
    fun getYou_may_close_this_window(): String? = you_may_close_this_window
    fun getYou_may_now_log_in_to_the_app(): String? = you_may_now_log_in_to_the_app
    fun getYour_email_address_has_been_verified(): String? = your_email_address_has_been_verified
    /**
     * your_password_has_been_changed and your_password_has_been_successfully_changed are separate
     * fields. Assigning one leaves the other unchanged.
     */
    fun getYour_password_has_been_changed(): String? = your_password_has_been_changed
    fun getYour_password_has_been_successfully_changed(): String? = your_password_has_been_successfully_changed
    /**
     * getConsent_what() and getConsent_star() close the accessor list. Both fields can also be
     * read or written directly as Id.consent_what and Id.consent_star.
     */
    fun getConsent_what(): String? = consent_what
    fun getConsent_star(): String? = consent_star

    init {
        // Each lateinit property above is given its own name, the id of the string resource it stands for.
        for (field in javaClass.declaredFields) if (field.type == String::class.java) {
            // Fields behind the private set properties are not public, and Field.set on an
            // inaccessible field throws IllegalAccessException, so access is opened before each
            // write. A field of another type, such as an Int, never reaches here. A String?
            // property would, and it would get its name too.
            field.isAccessible = true
            // Example: the field consent_p4a receives "consent_p4a". declaredFields returns fields
            // in no set order, but each write is independent, so order does not matter. A String
            // val added here would be final, and writing it this way can throw. Any exception
            // leaves Id uncreated, so its first access fails.
            field.set(this, field.name)
        }
    }
}
