package ca.dorrozo.javelin.util

import ca.dorrozo.javelin.data.model.result.Error

object Validation {

    /**
     * Checks that the [email] is of the correct format
     *
     * @return an [Error] if there is an error (the email is blank or not of the correct format.
     * Returns null otherwise
     */
    fun validateEmail(email: String?): Error? {
        // A null email becomes empty, so it fails with the same error as a blank one.
        val cleanEmail = email?.trim() ?: ""

        if (cleanEmail.isEmpty()) {
            return Error.id(Id.error_email)
        }

        if (!cleanEmail.matches(EMAIL_ADDRESS_PATTERN)) {
            return Error.id(Id.error_email)
        }

        return null
    }

    /**
     * Checks in [string] is over [length]
     *
     * @return True if [string] is over a set length. False if not
     */
    internal fun isOverMaxLength(string: String?, length: Int): Boolean {
        // Null is never over; a string exactly length characters long is allowed.
        if (string == null || string.length <= length) {
            return false
        }

        return true
    }

    /**
     * Checks that the number [phone] is valid
     *
     * @return True if the phone is valid, false otherwise
     */
    fun isPhoneValid(phone: String?): Boolean {
        // Every non-digit is stripped, so "(613) 555-0100" keeps 10 digits, while a leading 1
        // country code makes 11 and fails.
        val cleanNumber = phone?.replace("[^0-9]".toRegex(), "") ?: ""

        if (cleanNumber.length != 10) {
            return false
        }

        val firstDigit = cleanNumber.substring(0, 1)
        // Ten digits that start with 1 are also rejected.
        return Integer.parseInt(firstDigit) != 1
    }

    private val EMAIL_ADDRESS_PATTERN = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
}
