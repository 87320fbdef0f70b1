package ca.dorrozo.javelin.util

// This file is an excerpt of a larger object. It holds the last group of string resource
// fields and their read-only accessors, covering consent, settings, sync, account, and
// password messages. The members below are declared in other parts of the object and are
// used by the accessors in this part:
//   private var contact_support: String? = null
//   private var email_may_not_exist_error_text: String? = null
//   private var failed_to_verify_email: String? = null
//   private var forgot_your_password: String? = null
//   private var forgot_password_email_send_failed_msg: String? = null
//   private var forgot_password_email_sent: String? = null
//   private var forgot_password_error: String? = null
//   private var inbox: String? = null
//   private var invalid_email: String? = null
//   private var is_not_a_valid_email_address: String? = null
//   private var login_err: String? = null
//   private var login_err_account_locked: String? = null
//   private var login_err_credentials: String? = null
//   private var login_success: String? = null
//   private var new_password: String? = null
//   private var password_requirements_text: String? = null
//   private var password_reset_err: String? = null
//   private var password_reset_err_invalid_code: String? = null
//   private var password_reset_err_not_found: String? = null
//   private var password_reset_err_unknown_error: String? = null
//   private var password_reset_success: String? = null
//   private var phone: String? = null
//   private var please_close_this_window_and_log_in_to_the_app: String? = null
//   private var please_enter_your_email_address: String? = null
//   private var please_enter_your_email_address_and_password: String? = null
//   private var privacy_policy: String? = null
//   private var resend_verification_email: String? = null
//   private var reset_password: String? = null
//   private var reset_your_password: String? = null
//   private var return_to_login: String? = null
//   private var send_reset_password_email: String? = null
//   private var tap_the_button_below_to_resend_the_email: String? = null
//   private var tap_the_button_below_to_resend_the_verification_email: String? = null
//   private var this_link_may_have_expired: String? = null
//   private var this_verification_link_is_invalid: String? = null
//   private var verification_email_sent: String? = null
//   private var you_may_close_this_window: String? = null
//   private var you_may_now_log_in_to_the_app: String? = null
//   private var your_email_address_has_been_verified: String? = null
//   private var your_password_has_been_changed: String? = null
//   private var your_password_has_been_successfully_changed: String? = null
//   private var consent_what: String? = null
//   private var consent_star: String? = null
object Id {
    /**
     * Every field in this object starts as null, and each setter is private, so only code inside
     * Id can assign it. On the JVM the generated setters such as setConsent_p4a are private too,
     * so Java code cannot write these fields either. Readers get null until a value has been
     * assigned, and nothing here supplies default text, so each caller must handle null itself.
     */
    var consent_p4a: String? = null
        private set
    /**
     * Each public field is read through a getter Kotlin generates from its name, with a get prefix
     * and the first letter upper-cased; consent_p4b becomes getConsent_p4b() to Java callers.
     * Renaming a field therefore renames that JVM method as well.
     */
    var consent_p4b: String? = null
        private set
    var consent_p4c: String? = null
        private set
    var consent_p4d: String? = null
        private set
    var consent_p4e: String? = null
        private set
    /**
     * Id is a Kotlin object, so there is one instance per class loader. Once a field is assigned,
     * every reader sees the new value in place of the old one.
     */
    var consent_learn_collect: String? = null
        private set
    var consent_learn_use: String? = null
        private set
    var consent_p5: String? = null
        private set
    var consent_learn_delete: String? = null
        private set
    var consent_p6: String? = null
        private set
    var consent_privacy_email: String? = null
        private set
    var consent_privacy_phone: String? = null
        private set
    var consent_privacy_phone_ext: String? = null
        private set
    var consent_more_info_about: String? = null
        private set
    var consent_collect: String? = null
        private set
    var consent_use: String? = null
        private set
    var consent_protect: String? = null
        private set
    var consent_delete: String? = null
        private set
    var consent_device: String? = null
        private set
    var consent_share: String? = null
        private set
    var consent_contact: String? = null
        private set
    var consent_consent: String? = null
        private set
    var consent_changes: String? = null
        private set
    var consent_cookies: String? = null
        private set
    var consent_terms: String? = null
        private set
    var consent_read_full_policy: String? = null
        private set
    var consent_p7: String? = null
        private set
    var consent_statement: String? = null
        private set
    var error_consent: String? = null
        private set
    var consent_create_account: String? = null
        private set
    /**
     * Declaration order matters only for initialization order, and every initializer here is null.
     * Fields can be moved or regrouped without changing what any of them holds.
     */
    var enter_email: String? = null
        private set
    var password_reset_info: String? = null
        private set
    var welcome_existing_description: String? = null
        private set
    var welcome_existing_description_2: String? = null
        private set
    var welcome_existing_read_more: String? = null
        private set
    var sync_update_title: String? = null
        private set
    var sync_update_description: String? = null
        private set
    var sync_update_whats_new: String? = null
        private set
    var sync_update_account: String? = null
        private set
    var sync_update_sync: String? = null
        private set
    var sync_update_toh: String? = null
        private set
    var sync_update_privacy: String? = null
        private set
    var sync_update_basic: String? = null
        private set
    var sync_update_mfa: String? = null
        private set
    var sync_update_soon: String? = null
        private set
    var sync_update_web: String? = null
        private set
    var sync_update_web_description: String? = null
        private set
    var enter_password: String? = null
        private set
    var enter_password_fingerprint: String? = null
        private set
    var title_language: String? = null
        private set
    var settings_account: String? = null
        private set
    var settings_account_description: String? = null
        private set
    var settings_notifications: String? = null
        private set
    var settings_notifications_description: String? = null
        private set
    var settings_sync_now: String? = null
        private set
    var settings_sync_date: String? = null
        private set
    var settings_help: String? = null
        private set
    var settings_help_description: String? = null
        private set
    var settings_privacy: String? = null
        private set
    var settings_privacy_description: String? = null
        private set
    var settings_about: String? = null
        private set
    var settings_about_description: String? = null
        private set
    var settings_feedback: String? = null
        private set
    var settings_feedback_description: String? = null
        private set
    var settings_bug_description: String? = null
        private set
    var settings_share_description: String? = null
        private set
    var settings_new: String? = null
        private set
    var settings_copyright: String? = null
        private set
    var settings_sign_up: String? = null
        private set
    var settings_login_description: String? = null
        private set
    var settings_account_header: String? = null
        private set
    var settings_logout_warning: String? = null
        private set
    var settings_logout_warning_unsynced: String? = null
        private set
    var settings_logout_progress: String? = null
        private set
    var error_name_same: String? = null
        private set
    var error_push_same: String? = null
        private set
    var error_mfa_same: String? = null
        private set
    var error_passwords_same: String? = null
        private set
    var error_old_password: String? = null
        private set
    var licenses: String? = null
        private set
    var notification_settings_title: String? = null
        private set
    var notifications_settings_description: String? = null
        private set
    var notifications_settings_push_basic: String? = null
        private set
    var notifications_settings_push_basic_description: String? = null
        private set
    var notifications_settings_push: String? = null
        private set
    var notifications_settings_push_description: String? = null
        private set
    var notifications_change_title: String? = null
        private set
    var notifications_change_description: String? = null
        private set
    var change_password: String? = null
        private set
    var change_password_description: String? = null
        private set
    var password_current: String? = null
        private set
    var password_new: String? = null
        private set
    var password_new_confirm: String? = null
        private set
    var error_too_many_attempts: String? = null
        private set
    var account_settings_title: String? = null
        private set
    var account_settings_description: String? = null
        private set
    var require_password: String? = null
        private set
    var require_password_description: String? = null
        private set
    var account_change_password_description: String? = null
        private set
    var account_mfa_description: String? = null
        private set
    var change_email: String? = null
        private set
    var change_name: String? = null
        private set
    var change_account_name_success: String? = null
        private set
    var become_basic_user: String? = null
        private set
    var become_basic_user_description: String? = null
        private set
    var delete_account_description: String? = null
        private set
    var delete_account_request: String? = null
        private set
    var delete_account_success: String? = null
        private set
    var remove_phone: String? = null
        private set
    var change_phone: String? = null
        private set
    var change_name_description: String? = null
        private set
    var change_email_description: String? = null
        private set
    var change_email_success: String? = null
        private set
    var phone_verify: String? = null
        private set
    var restore_drive_title: String? = null
        private set
    var restore_drive_description: String? = null
        private set
    var restore_drive_warning: String? = null
        private set
    var restore_drive_contacts_permission: String? = null
        private set
    var error_drive_contacts_permission: String? = null
        private set
    var backup_restore: String? = null
        private set
    var backup_restore_message: String? = null
        private set
    var backup_restore_check: String? = null
        private set
    var backup_restore_error_no_backups: String? = null
        private set
    var whats_new: String? = null
        private set
    var sync_last_backup_never: String? = null
        private set
    var error_sync_maintenance: String? = null
        private set
    var error_sync_general: String? = null
        private set
    var error_sync_general_message: String? = null
        private set
    var error_sync_device: String? = null
        private set
    var error_sync_not_found: String? = null
        private set
    var error_code_expired: String? = null
        private set
    var error_code_invalid: String? = null
        private set
    var error_code_requirements: String? = null
        private set
    var error_sync_consent: String? = null
        private set
    var error_sync_location: String? = null
        private set
    var success_sign_up: String? = null
        private set
    var success_reset_password: String? = null
        private set
    var success_change_password: String? = null
        private set
    var success_change_email: String? = null
        private set
    var success_change_name: String? = null
        private set
    var success_change_phone: String? = null
        private set
    var success_code_new: String? = null
        private set
    var success_verify_email: String? = null
        private set
    var success_unlock_email: String? = null
        private set
    var account_expiry_title: String? = null
        private set
    var update_title: String? = null
        private set
    var account_expiry: String? = null
        private set
    var lock_app_update: String? = null
        private set
    var lock_error_generic: String? = null
        private set
    var require_fingerprint: String? = null
        private set
    var fingerprint_hint: String? = null
        private set
    var fingerprint_not_recognized: String? = null
        private set
    var fingerprint_success: String? = null
        private set
    var require_fingerprint_description: String? = null
        private set
    var fingerprint_enrollment_required: String? = null
        private set
    var canimmunize_webclient_front_page_description: String? = null
        private set
    var check_inbox_for_email_containing_password_reset_code: String? = null
        private set

    /**
     * These functions are the only way to read the private fields listed above the object from
     * outside it. Each one is named like the getter Kotlin would generate for a public property,
     * so callers see the same getX shape as for the public fields. A private property gets no
     * generated getter, so there is no clash now. If one of these fields were made non-private,
     * its generated getter would have the same JVM signature as the function here and the file
     * would fail to compile.
     */
    fun getContact_support(): String? = contact_support
    fun getEmail_may_not_exist_error_text(): String? = email_may_not_exist_error_text
    fun getFailed_to_verify_email(): String? = failed_to_verify_email
    fun getForgot_your_password(): String? = forgot_your_password
    fun getForgot_password_email_send_failed_msg(): String? = forgot_password_email_send_failed_msg
    fun getForgot_password_email_sent(): String? = forgot_password_email_sent
    fun getForgot_password_error(): String? = forgot_password_error
    fun getInbox(): String? = inbox
    fun getInvalid_email(): String? = invalid_email
    /**
     * This accessor has no get prefix and has the same name as the private field it returns.
     * Kotlin allows this because functions and properties are looked up separately. Inside the
     * object the bare name means the field, and the call form with parentheses means this
     * function. Adding a get prefix would change the JVM method name that callers bind to.
     */
    fun is_not_a_valid_email_address(): String? = is_not_a_valid_email_address
    /**
     * The three login_err accessors return separate fields, so each message can be assigned or
     * left null on its own. A null from one says nothing about the others.
     */
    fun getLogin_err(): String? = login_err
    fun getLogin_err_account_locked(): String? = login_err_account_locked
    fun getLogin_err_credentials(): String? = login_err_credentials
    fun getLogin_success(): String? = login_success
    fun getNew_password(): String? = new_password
    fun getPassword_requirements_text(): String? = password_requirements_text
    /**
     * password_reset_err and its three variants are separate fields with no fallback between them.
     * Returning the general message when a specific one is null is left to the caller.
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
    /**
     * These two accessors read different fields even though their names differ only by
     * "verification". Swapping one for the other compiles without error but returns the other
     * text.
     */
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
     * fields. Assigning one leaves the other null.
     */
    fun getYour_password_has_been_changed(): String? = your_password_has_been_changed
    fun getYour_password_has_been_successfully_changed(): String? = your_password_has_been_successfully_changed
    /**
     * consent_what and consent_star are private fields, unlike the public consent_* fields above.
     * These two can be read only through the functions here, and code outside the object cannot
     * reach them as properties.
     */
    fun getConsent_what(): String? = consent_what
    fun getConsent_star(): String? = consent_star
}
