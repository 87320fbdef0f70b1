package ca.dorrozo.javelin.util

/**
 * The JVM creates this single instance on first access to Id, and it is shared by the whole
 * process. Any value set on a field below stays until it is set again or the process ends.
 */
object Id {

    /**
     * Every field in Id is a private lateinit String, so one set of rules covers them all. Only
     * code inside Id can set or read them. None has a default, and reading one before its first
     * assignment throws UninitializedPropertyAccessException instead of giving null or an empty
     * string. A lateinit property cannot hold null, so a String? has to be given a non-null
     * fallback before it is stored. To test whether a field is set without risking that exception,
     * use ::name.isInitialized, which is only available here where the property is visible.
     */
    private lateinit var consent_p5: String

    /**
     * No field has an initializer, so the order of these declarations carries no meaning. Nothing
     * here depends on one field being set before another, and reordering them changes no
     * behaviour.
     */
    private lateinit var consent_learn_delete: String

    private lateinit var consent_p6: String

    private lateinit var consent_privacy_email: String

    private lateinit var consent_privacy_phone: String

    private lateinit var consent_privacy_phone_ext: String

    private lateinit var consent_more_info_about: String

    private lateinit var consent_collect: String

    private lateinit var consent_use: String

    private lateinit var consent_protect: String

    private lateinit var consent_delete: String

    private lateinit var consent_device: String

    private lateinit var consent_share: String

    private lateinit var consent_contact: String

    private lateinit var consent_consent: String

    private lateinit var consent_changes: String

    private lateinit var consent_cookies: String

    private lateinit var consent_terms: String

    private lateinit var consent_read_full_policy: String

    private lateinit var consent_p7: String

    private lateinit var consent_statement: String

    /**
     * Fields are grouped by name prefix only for reading. An error_ or success_ prefix gives no
     * different handling, since every field follows the same lateinit rules.
     */
    private lateinit var error_consent: String

    private lateinit var consent_create_account: String

    private lateinit var enter_email: String

    private lateinit var password_reset_info: String

    private lateinit var welcome_existing_description: String

    private lateinit var welcome_existing_description_2: String

    private lateinit var welcome_existing_read_more: String

    private lateinit var sync_update_title: String

    private lateinit var sync_update_description: String

    private lateinit var sync_update_whats_new: String

    private lateinit var sync_update_account: String

    private lateinit var sync_update_sync: String

    private lateinit var sync_update_toh: String

    private lateinit var sync_update_privacy: String

    private lateinit var sync_update_basic: String

    private lateinit var sync_update_mfa: String

    private lateinit var sync_update_soon: String

    private lateinit var sync_update_web: String

    private lateinit var sync_update_web_description: String

    private lateinit var enter_password: String

    private lateinit var enter_password_fingerprint: String

    private lateinit var title_language: String

    private lateinit var settings_account: String

    private lateinit var settings_account_description: String

    private lateinit var settings_notifications: String

    private lateinit var settings_notifications_description: String

    private lateinit var settings_sync_now: String

    private lateinit var settings_sync_date: String

    private lateinit var settings_help: String

    private lateinit var settings_help_description: String

    private lateinit var settings_privacy: String

    private lateinit var settings_privacy_description: String

    private lateinit var settings_about: String

    private lateinit var settings_about_description: String

    private lateinit var settings_feedback: String

    private lateinit var settings_feedback_description: String

    private lateinit var settings_bug_description: String

    private lateinit var settings_share_description: String

    private lateinit var settings_new: String

    private lateinit var settings_copyright: String

    private lateinit var settings_sign_up: String

    private lateinit var settings_login_description: String

    private lateinit var settings_account_header: String

    private lateinit var settings_logout_warning: String

    private lateinit var settings_logout_warning_unsynced: String

    private lateinit var settings_logout_progress: String

    private lateinit var error_name_same: String

    private lateinit var error_push_same: String

    private lateinit var error_mfa_same: String

    private lateinit var error_passwords_same: String

    private lateinit var error_old_password: String

    private lateinit var licenses: String

    private lateinit var notification_settings_title: String

    private lateinit var notifications_settings_description: String

    private lateinit var notifications_settings_push_basic: String

    private lateinit var notifications_settings_push_basic_description: String

    private lateinit var notifications_settings_push: String

    private lateinit var notifications_settings_push_description: String

    private lateinit var notifications_change_title: String

    private lateinit var notifications_change_description: String

    private lateinit var change_password: String

    private lateinit var change_password_description: String

    private lateinit var password_current: String

    private lateinit var password_new: String

    private lateinit var password_new_confirm: String

    private lateinit var error_too_many_attempts: String

    private lateinit var account_settings_title: String

    private lateinit var account_settings_description: String

    private lateinit var require_password: String

    private lateinit var require_password_description: String

    private lateinit var account_change_password_description: String

    private lateinit var account_mfa_description: String

    private lateinit var change_email: String

    private lateinit var change_name: String

    private lateinit var change_account_name_success: String

    private lateinit var become_basic_user: String

    private lateinit var become_basic_user_description: String

    private lateinit var delete_account_description: String

    private lateinit var delete_account_request: String

    private lateinit var delete_account_success: String

    private lateinit var remove_phone: String

    private lateinit var change_phone: String

    private lateinit var change_name_description: String

    private lateinit var change_email_description: String

    private lateinit var change_email_success: String

    private lateinit var phone_verify: String

    private lateinit var restore_drive_title: String

    private lateinit var restore_drive_description: String

    private lateinit var restore_drive_warning: String

    private lateinit var restore_drive_contacts_permission: String

    private lateinit var error_drive_contacts_permission: String

    private lateinit var backup_restore: String

    private lateinit var backup_restore_message: String

    private lateinit var backup_restore_check: String

    private lateinit var backup_restore_error_no_backups: String

    private lateinit var whats_new: String

    private lateinit var sync_last_backup_never: String

    private lateinit var error_sync_maintenance: String

    private lateinit var error_sync_general: String

    private lateinit var error_sync_general_message: String

    private lateinit var error_sync_device: String

    private lateinit var error_sync_not_found: String

    private lateinit var error_code_expired: String

    private lateinit var error_code_invalid: String

    private lateinit var error_code_requirements: String

    private lateinit var error_sync_consent: String

    private lateinit var error_sync_location: String

    private lateinit var success_sign_up: String

    private lateinit var success_reset_password: String

    private lateinit var success_change_password: String

    private lateinit var success_change_email: String

    private lateinit var success_change_name: String

    private lateinit var success_change_phone: String

    private lateinit var success_code_new: String

    private lateinit var success_verify_email: String

    private lateinit var success_unlock_email: String

    private lateinit var account_expiry_title: String

    private lateinit var update_title: String

    private lateinit var account_expiry: String

    private lateinit var lock_app_update: String

    private lateinit var lock_error_generic: String

    private lateinit var require_fingerprint: String

    private lateinit var fingerprint_hint: String

    private lateinit var fingerprint_not_recognized: String

    private lateinit var fingerprint_success: String

    private lateinit var require_fingerprint_description: String

    private lateinit var fingerprint_enrollment_required: String

    /**
     * Because the fields are private, renaming one, including the long descriptive names, only
     * affects code inside Id.
     */
    private lateinit var canimmunize_webclient_front_page_description: String

    private lateinit var check_inbox_for_email_containing_password_reset_code: String

    private lateinit var contact_support: String

    private lateinit var email_may_not_exist_error_text: String

    private lateinit var failed_to_verify_email: String

    private lateinit var forgot_your_password: String

    private lateinit var forgot_password_email_send_failed_msg: String

    private lateinit var forgot_password_email_sent: String

    private lateinit var forgot_password_error: String

    private lateinit var inbox: String

    private lateinit var invalid_email: String

    private lateinit var is_not_a_valid_email_address: String

    private lateinit var login_err: String

    private lateinit var login_err_account_locked: String

    private lateinit var login_err_credentials: String

    private lateinit var login_success: String

    private lateinit var new_password: String

    private lateinit var password_requirements_text: String

    private lateinit var password_reset_err: String

    private lateinit var password_reset_err_invalid_code: String

    private lateinit var password_reset_err_not_found: String

    private lateinit var password_reset_err_unknown_error: String

    private lateinit var password_reset_success: String

    private lateinit var phone: String

    private lateinit var please_close_this_window_and_log_in_to_the_app: String

    private lateinit var please_enter_your_email_address: String

    private lateinit var please_enter_your_email_address_and_password: String

    private lateinit var privacy_policy: String

    private lateinit var resend_verification_email: String

    private lateinit var reset_password: String

    private lateinit var reset_your_password: String

    private lateinit var return_to_login: String

    private lateinit var send_reset_password_email: String

    private lateinit var tap_the_button_below_to_resend_the_email: String

    private lateinit var tap_the_button_below_to_resend_the_verification_email: String

    private lateinit var this_link_may_have_expired: String

    private lateinit var this_verification_link_is_invalid: String

    private lateinit var verification_email_sent: String

    private lateinit var you_may_close_this_window: String

    private lateinit var you_may_now_log_in_to_the_app: String

    private lateinit var your_email_address_has_been_verified: String

    private lateinit var your_password_has_been_changed: String

    private lateinit var your_password_has_been_successfully_changed: String

    private lateinit var consent_what: String

    private lateinit var consent_star: String

}
