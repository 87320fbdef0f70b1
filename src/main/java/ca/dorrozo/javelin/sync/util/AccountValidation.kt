/*
 * Checks account input and returns an Error carrying a message id for the first rule broken, or
 * null when the input passes; validateLocation serves both the postal-code-and-city check and the
 * country check.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.City
import ca.dorrozo.javelin.data.model.Country
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.Validation

object AccountValidation {

    /**
     * The rules apply to the trimmed value: 8 to 20 characters, at least one uppercase letter, one
     * lowercase letter and one digit, and no inner space, so "  abcDEF12 " passes.
     */
    fun validatePassword(password: String?): Error? {
        val pw = password?.trim() ?: ""
        return when {
            pw.isEmpty()            -> Error.id(Id.error_password)
            pw.length > 20          -> Error.id(Id.error_password)
            pw.length < 8           -> Error.id(Id.error_password)
            pw.matches("""^.*[A-Z].*$""".toRegex()).not() -> Error.id(Id.error_password)
            pw.matches("""^.*[a-z].*$""".toRegex()).not() -> Error.id(Id.error_password)
            pw.matches("""^.*[0-9].*$""".toRegex()).not() -> Error.id(Id.error_password)
            pw.contains(" ")        -> Error.id(Id.error_password)
            else -> null
        }
    }

    /**
     * Any password rule failure is reported as error_password_rules before the confirmation is
     * looked at.
     */
    fun validateNewPassword(password: String?, confirmPassword: String?): Error? {
        val conf = confirmPassword?.trim() ?: ""
        return when {
            validatePassword(password) != null -> Error.id(Id.error_password_rules)
            conf.isEmpty() -> Error.id(Id.error_password_confirm)
            // Both are compared trimmed, as the password rules trim them.
            password?.trim() != conf -> Error.id(Id.error_password_confirm)
            else -> null
        }
    }

    fun validateName(name: String?): Error? =
        if (name.isNullOrEmpty()) Error.id(Id.error_name) else null

    /**
     * Returns the first error in the order name, email, password, and skips the later checks once
     * one fails.
     */
    fun validateAccountInfo(name: String?, email: String?, password: String?, confirmPassword: String?): Error? =
        validateName(name) ?: Validation.validateEmail(email) ?: validateNewPassword(password, confirmPassword)

    /**
     * A city or a country skips the postal check. Otherwise the trimmed, uppercased code must be
     * exactly letter-digit-letter from the listed sets, so "k1a" passes and "K1A 0B1" fails.
     */
    fun validateLocation(postalCode: String? = null, city: City? = null, country: Country? = null): Error? {
        val pc = postalCode?.trim()?.toUpperCase() ?: ""
        return when {
            pc.isEmpty() && city == null && country == null ->
                Error.id(Id.error_location)

            city == null && country == null &&
                    pc.matches("""^[ABCEGHJKLMNPRSTVXY]\d[ABCEGHJKLMNPRSTVWXYZ]$""".toRegex()).not() ->
                Error.id(Id.error_location)

            else -> null
        }
    }

    fun validatePostalCodeAndCity(postalCode: String?, city: City?): Error? =
        validateLocation(postalCode, city)

    /**
     * Only the country is passed, so a null country fails the first branch and that error is
     * remapped to error_country.
     */
    fun validateCountry(country: Country?): Error? =
        if (validateLocation(country = country) != null) Error.id(Id.error_country) else null

    fun validatePhone(phone: String?): Error? =
        if (Validation.isPhoneValid(phone).not()) Error.id(Id.error_phone) else null
}
