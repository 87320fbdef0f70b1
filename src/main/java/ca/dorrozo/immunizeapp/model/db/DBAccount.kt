/*
 * Stores account data as a database row and converts it to and from the sync layer's Account
 * model. fromJavelin fills every field from an Account, toJavelin builds one back from those
 * fields, and get reads the single stored row through DBModel.querySingle.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.sync.model.Account

class DBAccount(
        var accountId: String = "",
        var lastSyncTimestamp: JZonedDateTime = JZDateTime.now(),
        var name: String = "",
        var email: String = "",
        var phone: String? = null,
        var pushNotifications: Boolean = false,
        var mfaEnabled: Boolean = false,
        var phoneVerified: Boolean = false,
        var consentVersion: Int = -1
) : DBModel<Account>() {

    /**
     * The arguments are positional, so their order must match the Account constructor's parameter
     * order.
     */
    override fun toJavelin(): Account {
        return Account(accountId, lastSyncTimestamp, name, email, phone, pushNotifications, mfaEnabled,
                phoneVerified, consentVersion)
    }

    override fun fromJavelin(jModel: Account) {
        accountId = jModel.accountId
        lastSyncTimestamp = jModel.lastSyncTimestamp
        name = jModel.name
        email = jModel.email
        phone = jModel.phone
        // Account exposes its flags under is-prefixed names, which map onto the shorter field
        // names here.
        pushNotifications = jModel.isPushEnabled
        mfaEnabled = jModel.isMFAEnabled
        phoneVerified = jModel.isPhoneVerified
        consentVersion = jModel.consentVersion
    }

    companion object {
        fun get(): Account? {
            return DBModel.querySingle(DBAccount::class)
        }
    }
}
