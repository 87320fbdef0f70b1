/*
 * Holds account details and writes them by hand into the JSON string that RNUpdateManager hands to
 * React Native.
 */
package ca.dorrozo.immunizeapp.util.rnupdate

import org.json.JSONObject

class AccountInfoResponse(val token: String, val email: String, val accountId: String, val name: String, val consentVersion: String, val password: String, val passwordRequired: String, val queuedTransactions: String) {

    override fun toString(): String {
        // queuedTransactions goes in unquoted, so it must already be JSON text, such as
        // buildTransactions' array.
        return "{\"token\": \"${escape(token)}\", \"account\": { \"email\": \"${escape(email)}\", \"accountId\": \"${escape(accountId)}\", \"name\": \"${escape(name)}\", " +
                "\"consentVersion\":\"${escape(consentVersion)}\"},\"password\":\"${escape(password)}\",\"passwordRequired\":\"${escape(passwordRequired)}\",\"queuedTransactions\": $queuedTransactions}"
    }

    /** Escapes a value so it can be placed inside a JSON string */
    private fun escape(value: String): String {
        val quoted = JSONObject.quote(value)
        // Dropping quote's surrounding quotes keeps only the escaped content: a"b becomes a\"b.
        return quoted.substring(1, quoted.length - 1)
    }
}
