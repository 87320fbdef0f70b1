package ca.dorrozo.immunizeapp.util

/**
 * Firebase Analytics ID object
 */
object FA {

    /**
     * Screen names are readable labels with spaces, dashes and "&". They are separate strings from
     * the Event names, so changing one does not change the other.
     */
    object Screen {
        const val WALKTHROUGH = "Walkthrough"

        const val SPLASH = "Splash"
        /**
         * Kept apart from SPLASH so returning users are counted under their own screen name.
         */
        const val SPLASH_RETURNING = "Splash - Returning Users"

        const val HOME = "Home Screen"
        const val RECORD_CARD = "Record - Card"
        const val RECORD_STATUS = "Record - Status"
        const val RECORD_TOUR = "Record Tour"
        const val RECORD_VACCINATIONS = "Record - Vaccinations"
        const val RECORD_SETTINGS = "Record - Settings"

        const val LOGIN = "Login"
        /**
         * The signup screens share the "Create Account - " prefix; the matching Event values use
         * "create_account_" instead.
         */
        const val SIGNUP_COUNTRY = "Create Account - Country"
        const val SIGNUP_INFO = "Create Account - Info"
        const val SIGNUP_LOCATION = "Create Account - Location"
        /**
         * The label says "Privacy & Consent", but the matching Event value is only
         * "create_account_consent".
         */
        const val SIGNUP_CONSENT = "Create Account - Privacy & Consent"
        const val FORGOT_PASSWORD = "Forgot Password"

        /**
         * The logged value is the string itself, so renaming the constant leaves the reports
         * unchanged.
         */
        const val INTRODUCING_CANIMMUNIZE_ACCOUNTS = "Introducing VaxRecord Accounts"

        const val DISEASE = "Disease"
        /**
         * There is no Event.OUTBREAKS; the outbreak page logs Event.OUTBREAKS_FILTER_DISEASE,
         * whose value is "outbreaks".
         */
        const val OUTBREAKS = "Outbreaks"
        /**
         * The screen label is "PHU Home Page", while the event value is just "phu".
         */
        const val PHU = "PHU Home Page"
        const val SEARCH = "Search"
        const val VACCINE = "Vaccine"

        const val NOTIFICATION_SETTINGS = "Notification Settings"
        const val SETTINGS = "Settings"
        const val ACCOUNT_SETTINGS = "Account Settings"

        const val DOSE = "Dose"
    }

    /**
     * Event names use only lowercase letters and underscores. A value is what appears in
     * analytics, and it is not always the constant name in lowercase.
     */
    object Event {
        const val HOME = "home"

        const val SPLASH = "splash"
        const val SPLASH_RETURNING = "splash_returning"

        /**
         * RECORD has no Screen counterpart; the record tabs log their own events below.
         */
        const val RECORD = "record"
        const val RECORD_CARD = "record_card"
        const val RECORD_LANDSCAPE = "record_landscape"
        const val RECORD_STATUS = "record_status"
        const val RECORD_TOUR = "record_tour"
        const val RECORD_VACCINATIONS = "record_vaccinations"
        /**
         * The value uses "vaccination" in the singular and differs from the constant name.
         */
        const val RECORD_VACCINATIONS_SETTINGS = "record_vaccination_settings"
        const val RECORD_SETTINGS = "record_settings"
        /**
         * The value leaves out "settings". Its parameters are
         * Param.RECORD_SETTINGS_CHANGE_REGION_NEW and _OLD.
         */
        const val RECORD_SETTINGS_CHANGE_REGION = "record_change_region"

        const val LOGIN = "login"
        const val SIGNUP_COUNTRY = "create_account_country"
        const val SIGNUP_INFO = "create_account_info"
        const val SIGNUP_LOCATION = "create_account_location"
        const val SIGNUP_CONSENT = "create_account_consent"
        const val FORGOT_PASSWORD = "forgot_password"


        const val DISEASE = "disease"
        const val PHU = "phu"
        /**
         * The value is only "modal", so the PHU context comes from the constant, not the logged
         * name.
         */
        const val PHU_MODAL = "modal"
        const val VACCINE = "vaccine"
        const val SEARCH = "search"

        const val NOTIFICATION_SETTINGS = "notification_settings"
        const val SETTINGS = "settings"

        const val ACCOUNT_SETTINGS = "account_settings"

        /**
         * The same string as Value.HOME_RECORD_CREATE, but this one is an event name and the other
         * is a parameter value, so they do not collide.
         */
        const val CNR = "create_new_record"
        const val DOSE = "dose"

        const val WALKTHROUGH = "walkthrough"

        /**
         * The value reverses the constant's word order ("add_vaccination").
         */
        const val VACCINATIONS_ADD = "add_vaccination"

        /**
         * Used to filter which page the user is on for an outbreak. Parameter is
         * [Param.OUTBREAKS_FILTER_DISEASE]
         */
        const val OUTBREAKS_FILTER_DISEASE = "outbreaks"

        /**
         * The same text as Value.HOME_INFO in a different role. Its parameter key is Param.INFO,
         * whose value is "item".
         */
        const val INFO = "info"
    }

    /**
     * Parameter keys are reused across events: "name" for VACCINE_NAME and DISEASE_NAME,
     * "require_password" for login and account settings, "concept" for the add flow and the dose
     * info. A key only has meaning together with the event it is logged with, so constants that
     * share a value must not be merged or changed on their own.
     */
    object Param {
        /**
         * Button param for [Event.HOME]
         */
        const val HOME_BANNER = "banner"

        /**
         * Tab the user clicked on from the record. One of [Value.RECORD_STATUS_PRESSED], [Value.RECORD_VACCINATIONS_PRESSED],
         * or [Value.RECORD_SETTINGS_PRESSED], [Value.RECORD_CARD_PRESSED]
         */
        const val RECORD_TAB = "tab"
        /**
         * Unlike RECORD_TAB, which holds the bottom tab chosen, this key carries the status page's
         * inner tab, such as Value.RECORD_STATUS_DISEASE.
         */
        const val RECORD_STATUS_TAB = "record_status_tab"
        /**
         * The key for the vaccinations page's inner tab, such as Value.RECORD_VACCINATIONS_ADULT.
         */
        const val RECORD_VACCINATIONS_TAB = "record_vaccinations_tab"

        /**
         * New region param, which indicates which new region the user has changed to
         */
        const val RECORD_SETTINGS_CHANGE_REGION_NEW = "new_region"

        /**
         * Old region param, which indicates which old region the user has changed from
         */
        const val RECORD_SETTINGS_CHANGE_REGION_OLD = "old_region"

        /**
         * Param to hide the vaccination ignore view, either clicking on the trash icon or changing the
         * app settings for it and setting it to off
         */
        const val RECORD_VACCINATIONS_SETTINGS_HIDE = "hide_ignore_visits"

        /**
         * Vaccine name param for [Event.VACCINE], for page load and clicking on the notification
         * icon in the action bar
         */
        const val VACCINE_NAME = "name"

        /**
         * Disease name param for [Event.DISEASE], for page load and clicking on the notification icon
         * in the action bar
         */
        const val DISEASE_NAME = "name"

        /**
         * Info param for [Event.INFO], for page load and clicking on the links on the info page for the disease/vaccine
         */
        const val INFO = "item"

        /**
         * PHU ID param for [Event.PHU], for page load and clicking on the notification icon
         * in the action bar
         */
        const val PHU_ID = "phu_id"

        /**
         * Search text param for [Event.SEARCH], for page load
         */
        const val SEARCH_TEXT = "search_text"

        /**
         * Log in require password param for [Event.LOGIN], for the value of the checkbox being true/false
         */
        const val LOGIN_REQUIRE_PASSWORD = "require_password"

        /**
         * Log in require password param for [Event.ACCOUNT_SETTINGS],
         * for the value of the checkbox being true/false
         */
        const val ACCOUNT_SETTINGS_REQUIRE_PASSWORD = "require_password"

        /**
         * Enable biometrics param for [Event.ACCOUNT_SETTINGS], for the value of the
         * checkbox being true/false
         */
        const val ACCOUNT_SETTINGS_BIOMETRICS = "enable_biometrics"

        /**
         * Country param for signing up, for when the user selects the country
         */
        const val SIGNUP_COUNTRY = "country"

        /**
         * CNR age param for the age you select at the second screen
         */
        const val CNR_AGE = "age"

        /**
         * CNR relationship param for the Relationship they select for the second screen
         */
        const val CNR_RELATIONSHIP = "relationship"

        /**
         * CNR region param for the Region code you select for the second screen
         */
        const val CNR_REGION = "region"

        /**
         * Dose notifications param for [Event.DOSE], for when the user selects either yes or no from
         * the dialog
         */
        const val DOSE_NOTIFICATIONS = "notifications"

        /**
         * Notification settings push param for [Event.NOTIFICATION_SETTINGS], for when the user presses
         * on the toggle
         */
        const val NOTIFICATION_SETTINGS_PUSH = "push"

        /**
         * Disease name param for [Event.OUTBREAKS_FILTER_DISEASE]
         */
        const val OUTBREAKS_FILTER_DISEASE = "disease_filter"

        /**
         * Param for the name of the button/item that the user pressed on
         */
        const val BUTTON = "button"

        /**
         * [Event.VACCINATIONS_ADD] page param, for whether the user is currently on the first (0), second (1)
         * or third (2) page
         */
        const val VACCINATIONS_ADD_PAGE = "page"

        /**
         * [Event.VACCINATIONS_ADD] concept param, for the value the user selected for the "Concepts" row
         */
        const val VACCINATIONS_ADD_CONCEPT = "concept"

        /**
         * [Event.VACCINATIONS_ADD] product info param, for the value the user selected for the
         * "Product Information" row
         */
        const val VACCINATIONS_ADD_PRODUCT = "product_info"

        /**
         * Concept param for when the user clicks on the more info button in the
         * dose > under the hood details dialog
         */
        const val INFO_VD_CONCEPT = "concept"

        /**
         * Param for the current screen of the walkthrough the user is on
         * (starting with 0 and subsequently increases for each displayed screen)
         */
        const val WALKTHROUGH_SCREEN = "screen"

        /**
         * Param for when the user presses on change language on the splash screen
         */
        const val SPLASH_LANGUAGE_CHANGE = "change_language"

        /**
         * Param for the locale of the language the user selected
         */
        const val SETTINGS_LANGUAGE = "language"
    }

    /**
     * Many values repeat: "settings", "help", "all", "begin", "create_account", and
     * "continue"/"back" in every signup step. Only the event name and parameter key tell them
     * apart, so a report filtered on the value alone mixes unrelated actions.
     */
    object Value {
        /**
         * Param value for when the user presses on the content for the home screen
         * (when the more info cards show up on it)
         */
        const val HOME_INFO = "info"

        /**
         * Param value for when the user presses on the notification bell icon in the home toolbar
         */
        const val HOME_NOTIFICATIONS = "notifications"

        /**
         * Param value for when the user presses on the settings gear in the home toolbar
         */
        const val HOME_SETTINGS = "settings"

        /**
         * Param value for when the user presses on the records tab on the bottom
         */
        const val HOME_RECORDS = "records"

        /**
         * Param value for when the user presses on "Create New Record" after clicking on the record
         * tab on the bottom of the home screen
         */
        const val HOME_RECORD_CREATE = "create_new_record"

        /**
         * Param value for when the user presses on the status tab on the bottom of the record screen
         */
        const val RECORD_STATUS_PRESSED = "status"

        /**
         * Param value for when the user presses on the vaccinations tab on the bottom of the record screen
         */
        const val RECORD_VACCINATIONS_PRESSED = "vaccinations"

        /**
         * Param value for when the user presses on the record card tab on the bottom of the record screen
         */
        const val RECORD_CARD_PRESSED = "card"

        /**
         * Param value for when the user shares the record card
         */
        const val RECORD_CARD_SHARE = "share"

        /**
         * Param value for when the user presses on the popup when pressing on the settings tab
         * (overflow menu) when on the record screen
         */
        const val RECORD_SETTINGS_PRESSED = "settings"

        /**
         * Param value for when the user presses on the sync tab (within the [RECORD_SETTINGS_PRESSED]
         * popup of the record screen)
         */
        const val RECORD_SETTINGS_SYNC = "sync_now"

        /**
         * Param value for when the user presses on the delete tab (within the [RECORD_SETTINGS_PRESSED]
         * popup of the record screen)
         */
        const val RECORD_SETTINGS_DELETE = "delete"

        /**
         * Param value for when the user swipes to the right of the record status page
         * ("by vaccination" tab)
         */
        const val RECORD_STATUS_VACCINATIONS = "by_vaccination"

        /**
         * Param value for when the user swipes to the left of the record status page
         * ("by disease" tab)
         */
        const val RECORD_STATUS_DISEASE = "by_disease"

        /**
         * Param value for when the users swipes to the right or left of the record vaccinations page,
         * regardless of which tab they swipe to. The phu modal will get generated whether they swipe to
         * "childhood" "adult" or "travel"
         */
        const val PHU_MODAL_BEGIN = "begin"

        /**
         * Param value for when the user accesses the "all" tab of the vaccinations page
         */
        const val RECORD_VACCINATIONS_ALL = "all"

        /**
         * Param value for when the user accesses the "childhood" tab of the vaccinations page
         */
        const val RECORD_VACCINATIONS_CHILDHOOD = "childhood"

        /**
         * Param value for when the user accesses the "adult" tab of the vaccinations page
         */
        const val RECORD_VACCINATIONS_ADULT = "adult"

        /**
         * Param value for when the user accesses the "other" tab of the vaccinations page
         */
        const val RECORD_VACCINATIONS_OTHER = "other"

        /**
         * Param value for when the user accesses the "travel" tab of the vaccinations page
         */
        const val RECORD_VACCINATIONS_TRAVEL = "travel"

        /**
         * Shares "begin" with PHU_MODAL_BEGIN; only the event it is logged under separates the
         * two.
         */
        const val RECORD_TOUR_BEGIN = "begin"

        /**
         * Param value for when the user presses on the close button on the tour
         */
        const val RECORD_TOUR_CLOSE = "close"

        /**
         * Param value for when the user accesses the settings button in vaccinations
         */
        const val RECORD_VACCINATIONS_SETTINGS = "settings"

        /**
         * Param value for when the user presses on "show vaccinations guide" in the vaccination settings
         */
        const val RECORD_VACCINATIONS_SETTINGS_TOUR = "show_tour"


        /**
         * Param value for when the user presses on the account settings field (from the main settings screen).
         * The next event that happens after this is [Event.ACCOUNT_SETTINGS]
         */
        const val SETTINGS_ACCOUNT = "account_settings"

        /**
         * Param value for when the user presses on the notification settings field (from the main settings screen)
         * The next event that happens after this is [Event.NOTIFICATION_SETTINGS]
         */
        const val SETTINGS_NOTIFICATION = "notification_settings"

        /**
         * Param value for when the user presses on the logout settings field (from the main settings screen)
         * The next event that happens after this is [Event.LOGIN]
         */
        const val SETTINGS_LOGOUT = "logout"

        /**
         * Param value for when the user presses on the privacy policy settings field (from the main settings screen)
         */
        const val SETTINGS_PRIVACY = "privacy"

        /**
         * Param value for when the user presses on the open source licences field (from the main settings screen)
         */
        const val SETTINGS_LICENSES = "open_source_licenses"

        /**
         * Param value for when the user presses on the about settings field (from the main settings screen)
         */
        const val SETTINGS_ABOUT = "about"

        /**
         * Param value for when the user presses on the help settings field (from the main settings screen)
         * The next event that happens after this is [Event.WALKTHROUGH]
         */
        const val SETTINGS_HELP = "help"

        /**
         * Param value for when the user presses on the bug report settings field (from the main settings screen)
         */
        const val SETTINGS_BUG = "bug"

        /**
         * Param value for when the user presses on the feedback settings field (from the main settings screen)
         */
        const val SETTINGS_FEEDBACK = "feedback"

        /**
         * Param value for when the user presses on the change name field (from the account settings screen)
         */
        const val ACCOUNT_SETTINGS_NAME = "change_name"

        /**
         * Param value for when the user presses on the change password field (from the account settings screen)
         */
        const val ACCOUNT_SETTINGS_PASSWORD = "change_password"

        /**
         * Param value for when the user presses on the delete account field (from the account settings screen)
         */
        const val ACCOUNT_SETTINGS_DELETE = "delete_account"

        /**
         * Param value for when the user presses on the Twitter field (from the main settings screen)
         * in the footer of the "share this app" area
         */
        const val SETTINGS_SHARE_TWITTER = "twitter"

        /**
         * Param value for when the user presses on the Facebook field (from the main settings screen)
         * in the footer of the "share this app" area
         */
        const val SETTINGS_SHARE_FACEBOOK = "facebook"

        /**
         * Param value for when the user clicks on the login button. The next events to occur
         * can be [Event.HOME] and [Event.RECORD]
         */
        const val LOGIN_BUTTON = "login"

        /**
         * Param value for when the user clicks on the resend unlock email. A new email will be sent
         * for them to unlock their account. Next event to occur -- `None`
         */
        const val LOGIN_RESEND_UNLOCK = "resend_unlock_email"

        /**
         * Param value for when the user clicks on the resend verification email. A new email will be sent
         * for them to activate their account. Next event to occur -- `None`
         */
        const val LOGIN_RESEND_VERIFICATION = "resend_verification_email"

        /**
         * Param value for when the user clicks on the resend reset password button. A new email will be sent
         * to them to change their password. Next event to occur -- `None`
         */
        const val RESET_PASSWORD = "reset_password"

        /**
         * Param value for when the user presses on the forgot password button on the login page. The next event that
         * happens after this is [Event.FORGOT_PASSWORD]
         */
        const val LOGIN_FORGOT = "forgot_password"

        /**
         * Param value for when the user presses on the create account button on the login page. The next event that
         * happens after this is [Event.SIGNUP_COUNTRY]
         */
        const val LOGIN_CREATE = "create_account"

        /**
         * Param value for when the user clicks on a stat card. Next event to occur -- `None`
         */
        const val PHU_HELP = "help"

        /**
         * Param value for when the user declines the modal ("No thanks")
         */
        const val PHU_MODAL_NO_THANKS = "no_thanks"

        /**
         * Param value for when the user presses on the search toggle and then selects the "all" section.
         * Next event that happens -- `None`
         */
        const val SEARCH_ALL = "all"

        /**
         * Param value for when the user presses on the search toggle and then selects the "vaccines"
         * section. Next event that happens -- `None`
         */
        const val SEARCH_VACCINES = "vaccines"

        /**
         * Param value for when the user presses on the search toggle and then selects the "diseases"
         * section. Next event that happens -- `None`
         */
        const val SEARCH_DISEASES = "diseases"

        /**
         * Param value for when the user presses on the signup continue button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_COUNTRY_CONTINUE = "continue"

        /**
         * Param value for when the user presses on the signup back button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_COUNTRY_BACK = "back"

        /**
         * Param value for when the user presses on the signup continue button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_INFO_CONTINUE = "continue"

        /**
         * Param value for when the user presses on the signup back button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_INFO_BACK = "back"

        /**
         * Param value for when the user presses on the signup back button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_LOCATION_BACK = "back"

        /**
         * Param value for when the user presses on the signup continue button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_LOCATION_CONTINUE = "continue"

        /**
         * Param value for when the user uncheckmarks the "Are you currently in Canada?" toggle
         */
        const val SIGNUP_LOCATION_NOT_CANADA = "not_canada"

        /**
         * Param value for when the user presses on the signup continue button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_CONSENT_CONTINUE = "continue"

        /**
         * Param value for when the user presses on the signup back button. Next event that
         * happens -- `None`
         */
        const val SIGNUP_CONSENT_BACK = "back"

        /**
         * Param value for when the user presses the email link in the Privacy Policy section. Next
         * event that happens -- `None`
         */
        const val SIGNUP_CONSENT_EMAIL = "privacy_email"

        /**
         * Param value for when the user presses the phone number link in the Privacy Policy section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_PHONE = "privacy_phone"

        /**
         * Param value for when the user presses on the "Read the privacy policy and Terms of Use"
         * link. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_PRIVACY = "read_privacy_tou"

        /**
         * Param value for when the user presses the more info icon in the "How We Protect Your Information"
         * section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_WE_PROTECT = "more_info_protect"

        /**
         * Param value for when the user presses the more info icon in the "Here's what we do" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_DATA_DO = "more_info_do"

        /**
         * Param value for when the user presses the more info icon in the "Here's the data we collect" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_DATA_COLLECT = "more_info_collect"

        /**
         * Param value for when the user presses the more info icon in the "Here's what we don't use your data for" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_DATA_DELETE = "more_info_delete"

        /**
         * Param value for when the user presses the more info icon in the "Here's the data we share" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_DATA_SHARED = "more_info_shared"

        /**
         * Param value for when the user presses the more info icon in the "We protect your ____ data" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_DATA_PROTECT = "more_info_protect_your_data"

        /**
         * Param value for when the user presses the more info icon in the "What are cookies?" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_COOKIES = "more_info_cookies"

        /**
         * Param value for when the user presses the more info icon in the "Do you have any questions?" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_QUESTIONS = "more_info_contact"

        /**
         * Param value for when the user presses the more info icon in the "Terms of use" section.
         * Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_INFO_TOU = "more_info_tou"

        /**
         * Param value for when the user presses the learn more button in the "Protect Your Information"
         * section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_LEARN_YOU_PROTECT = "learn_protect_information"

        /**
         * Param value for when the user presses the learn more button in the "How We Protect Your
         * Information" section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_LEARN_WE_PROTECT = "learn_protect_your_data"

        /**
         * Param value for when the user presses the learn more button in the "Here's what we do"
         * section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_LEARN_DATA_DO = "learn_do"

        /**
         * Param value for when the user presses the learn more button in the "Here's the data we
         * collect" section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_LEARN_DATA_COLLECT = "learn_collect"

        /**
         * Param value for when the user presses the learn more button in the "Here's what we don't
         * use your data for" section. Next event that happens -- `None`
         */
        const val SIGNUP_CONSENT_LEARN_DATA_DELETE = "learn_delete"

        /**
         * Param value for when the user presses the get started button in the splash screen
         */
        const val SPLASH_GET_STARTED = "get_started"

        /**
         * Param value for when the user presses on read more button next to the accounts introduction
         */
        const val SPLASH_READ_ACCOUNTS = "read_more"

        /**
         * Param value for when the user presses the sign in button in the walkthrough
         */
        const val WALKTHROUGH_SIGN_IN = "sign_in"

        /**
         * Param value for when the user presses the create account button in the walkthrough
         */
        const val WALKTHROUGH_CREATE = "create_account"

        /**
         * Param value for when the user presses the skip button in the walkthrough
         */
        const val WALKTHROUGH_SKIP = "skip"

        /**
         * Param value for when the user presses the get reminders button on the walkthrough page
         */
        const val WALKTHROUGH_REMINDERS = "receive_reminders"

        /**
         * Param value for when the user presses on the outbreak notifications button on the walkthough page
         */
        const val WALKTHROUGH_NOTIFICATIONS = "outbreak_notifications"

        /**
         * Param value for when the user presses on the acess records button on the walkthrouugh page
         */
        const val WALKTHROUGH_ACCESS = "access_records"

        /**
         * Param value for when the user presses on the provincial facts button on the walkthrough page
         */
        const val WALKTHROUGH_FACTS = "provincial_facts"

        /**
         * Param value for when the user presses on the travel vaccines button on the walkthrough page
         */
        const val WALKTHROUGH_TRAVEL = "travel_vaccines"

        /**
         * Param value for when the user presses on the track records facts button on the walkthrough page
         */
        const val WALKTHROUGH_TRACK = "track_records"

    }

}
