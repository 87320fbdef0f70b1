package ca.dorrozo.javelin.util

// String identifier properties for the HIC, For Kids, PHU, Javelin, welcome tour,
// sign-up, location, consent, login, verification and basic feature screens.
object Id {
    // HIC Detail
    var HIC_yto_act_state : String? = null private set
    /**
     * Every property starts as null and has a private setter, so only code inside Id can assign
     * it. Readers elsewhere get a String? and must handle the null case, for example with a
     * fallback, before showing it.
     */
    var HIC_yto_act_state_content : String? = null private set
    var HIC_yto_act_distract : String? = null private set
    var HIC_yto_act_distract_content : String? = null private set
    var HIC_pain_kids_and_teens : String? = null private set
    var HIC_pain_kids_and_teens_content : String? = null private set
    var HIC_pain_kids_and_teens_give : String? = null private set
    var HIC_pain_kids_and_teens_do : String? = null private set
    var HIC_pain_kids_and_teens_act : String? = null private set
    var HIC_pain_kids_and_teens_give_anesthetic : String? = null private set
    /**
     * A property ending in _content is tied to the property with the same stem only by its name.
     * Nothing in the code links the two, so renaming one leaves the other unchanged.
     */
    var HIC_pain_kids_and_teens_give_anesthetic_content : String? = null private set
    var HIC_pain_kids_and_teens_do_upright : String? = null private set
    var HIC_pain_kids_and_teens_do_upright_content : String? = null private set
    var HIC_pain_kids_and_teens_act_your : String? = null private set
    var HIC_pain_kids_and_teens_act_your_content : String? = null private set
    var HIC_pain_kids_and_teens_act_distract : String? = null private set
    var HIC_pain_kids_and_teens_act_distract_content : String? = null private set
    var HIC_pain_adult : String? = null private set
    var HIC_pain_adult_content : String? = null private set
    var HIC_pain_adult_use : String? = null private set
    var HIC_pain_adult_do : String? = null private set
    var HIC_pain_adult_act : String? = null private set
    var HIC_pain_adult_use_anesthetic : String? = null private set
    var HIC_pain_adult_use_anesthetic_content : String? = null private set
    var HIC_pain_adult_do_body : String? = null private set
    var HIC_pain_adult_do_body_content : String? = null private set
    var HIC_pain_adult_act_stay : String? = null private set
    var HIC_pain_adult_act_stay_content : String? = null private set
    var HIC_pain_adult_act_distraction : String? = null private set
    var HIC_pain_adult_act_distraction_content : String? = null private set
    var HIC_pregnancy_title : String? = null private set
    var HIC_pregnancy_content : String? = null private set
    // For kids
    var title_for_kids : String? = null private set
    var for_kids_iw_description : String? = null private set
    var for_kids_iw_launch : String? = null private set
    var for_kids_iw_for_motion_comic : String? = null private set
    var for_kids_open_madefire : String? = null private set
    var for_kids_iw_madefire_disclaimer : String? = null private set
    var for_kids_iw_created_by : String? = null private set
    var for_kids_iw_swipe : String? = null private set
    var title_immunity_warriors : String? = null private set
    // Records
    var phu_footer_new : String? = null private set
    var phu_footer_existing : String? = null private set
    var error_phu_first_name : String? = null private set
    var error_phu_last_name : String? = null private set
    var phu_valid_ohip : String? = null private set
    var phu_valid_postal_code : String? = null private set
    /**
     * The properties under each header comment are independent of one another. Moving a property
     * to another group changes nothing at runtime.
     */
    var phu_valid_phone_number: String? = null private set
    var phu_phone_number_containing: String? = null private set
    var phu_enter_address : String? = null private set
    var phu_unique_ohip : String? = null private set
    var phu_last_name_required : String? = null private set
    var phu_send_which_records : String? = null private set
    var phu_checked_automatically_updated : String? = null private set
    var phu_no_records : String? = null private set
    var phu_record_on : String? = null private set
    var phu_record_off : String? = null private set
    var phu_enabled_profile_change_error : String? = null private set
    var phu_program_disabled : String? = null private set
    var phu_must_live_ontario : String? = null private set
    var phu_must_fifteen_younger : String? = null private set
    var error_phu_age : String? = null private set
    var phu_prevent_further_updates : String? = null private set
    var phu_contact_info : String? = null private set
    var phu_parent_first_name : String? = null private set
    var phu_parent_last_name : String? = null private set
    var phu_address_1 : String? = null private set
    var phu_address_2 : String? = null private set
    var phu_postal_code : String? = null private set
    var phu_enter_all_following_information : String? = null private set
    var phu_ohip_number : String? = null private set
    var phu_ohip_only_numeric : String? = null private set
    var phu_must_live_listed_area : String? = null private set
    var phu_i_agree : String? = null private set
    var phu_launch_screen_prompt : String? = null private set
    var phu_record_received : String? = null private set
    var phu_select_city : String? = null private set
    var error_phu_relationship : String? = null private set
    var error_guardian_first_length : String? = null private set
    var error_guardian_last_length : String? = null private set
    var error_address_1_length : String? = null private set
    var error_address_2_length : String? = null private set

    // Javelin Detail
    var javelin_title : String? = null private set
    var javelin_conversion_title : String? = null private set
    var javelin_conversion_description : String? = null private set
    var javelin_conversion_info : String? = null private set
    var javelin_conversion_now : String? = null private set
    var javelin_conversion_later : String? = null private set
    var javelin_conversion_update_title : String? = null private set
    var javelin_conversion_replaced : String? = null private set
    var javelin_conversion_deletion : String? = null private set
    var javelin_conversion_summary : String? = null private set
    var javelin_conversion_date_before_birthdate : String? = null private set

    // Welcome Detail
    var tagline : String? = null private set
    var get_started : String? = null private set
    var tour_login : String? = null private set
    var tour_track_family_records : String? = null private set
    var tour_track_family_records_explanation : String? = null private set
    var tour_reminders : String? = null private set
    var tour_reminders_explanation : String? = null private set
    var tour_province_facts : String? = null private set
    var tour_province_facts_explanation : String? = null private set
    var tour_outbreaks : String? = null private set
    var tour_outbreaks_explanation : String? = null private set
    var tour_travel : String? = null private set
    var tour_travel_explanation : String? = null private set
    var tour_sync : String? = null private set
    var tour_sync_explanation : String? = null private set
    var tour_basic : String? = null private set
    var password_rules : String? = null private set

    // Sign up detail
    var sign_up_title : String? = null private set
    var sign_up_email : String? = null private set
    var sign_up_google : String? = null private set
    var sign_up_facebook : String? = null private set
    var sign_up_basic : String? = null private set
    var sign_up_login : String? = null private set
    var error_email : String? = null private set
    var error_sync_email_taken : String? = null private set
    var error_password_rules : String? = null private set
    var error_password_confirm : String? = null private set
    var error_name : String? = null private set

    // Location detail
    var location_description : String? = null private set
    var location_postal_code : String? = null private set
    var location_not_canada : String? = null private set

    /**
     * These properties sit after the location group without a header of their own. They are
     * ordinary nullable properties like the rest.
     */
    var error_location : String? = null private set
    var country_description : String? = null private set
    var error_country : String? = null private set
    var error_spoken_language : String? = null private set
    var language_description : String? = null private set
    var language_primary : String? = null private set
    var mfa_title : String? = null private set
    var mfa_description : String? = null private set
    var mfa_code : String? = null private set
    var mfa_phone : String? = null private set
    var mfa_resend_code : String? = null private set
    var error_phone : String? = null private set
    var notifications_description : String? = null private set
    var notifications_settings : String? = null private set
    var welcome_title : String? = null private set
    var welcome_description : String? = null private set
    var basic_title : String? = null private set
    var basic_description : String? = null private set
    var basic_features : String? = null private set
    var basic_backup : String? = null private set
    var basic_sync : String? = null private set
    var basic_web : String? = null private set
    var basic_previous_features : String? = null private set
    var basic_password : String? = null private set
    /**
     * Both the _ios and _android variants are declared side by side. Nothing here chooses between
     * them, so the caller picks the one to read.
     */
    var basic_backup_ios : String? = null private set
    var basic_backup_android : String? = null private set
    var basic_safe_guard : String? = null private set
    var basic_passcode : String? = null private set
    var basic_periodic_backup : String? = null private set
    var basic_oph : String? = null private set
    var basic_convert : String? = null private set
    var basic_continue : String? = null private set
    var basic_become_sync : String? = null private set

    /**
     * Login IDs
     */
    var login_description : String? = null private set
    var login_forgot_password : String? = null private set
    var email_verify_resend : String? = null private set
    var email_lock_resend : String? = null private set

    /**
     * Error codes
     */
    var error_password : String? = null private set
    var error_verify_email : String? = null private set
    var error_unlocked : String? = null private set
    var error_locked : String? = null private set
    var error_locked_expired : String? = null private set
    var error_disabled : String? = null private set
    var error_pending_delete : String? = null private set

    /**
     * Success Codes
     */
    var success_unlock : String? = null private set
    var success_verification : String? = null private set
    /**
     * The error_ properties under the success header behave exactly like every other entry. The
     * header comment does not affect how they are typed or read.
     */
    var error_verification_code : String? = null private set
    var error_verification_not_found : String? = null private set
    var error_verification_expired : String? = null private set
    var error_verification_not_authorized : String? = null private set
    var error_reset_code_expired : String? = null private set

    /**
     * Consent IDs
     */
    var consent_welcome : String? = null private set
    var consent_subtitle : String? = null private set
    var consent_scroll : String? = null private set
    /**
     * The numbered consent_p entries are separate properties, not a list. Any reading order comes
     * from the code that reads them, not from their numbers.
     */
    var consent_p1 : String? = null private set
    var consent_p2 : String? = null private set
    var consent_learn_protect : String? = null private set
    var consent_p3 : String? = null private set
    var consent_learn_device : String? = null private set
    var consent_p4 : String? = null private set
}
