/*
 * Account data kept for syncing: identity, contact details, last sync time, verification and push
 * flags, and consent version.
 */
package ca.dorrozo.javelin.sync.model

import ca.dorrozo.javelin.data.model.date.JZonedDateTime

class Account(
    val accountId: String,
    val lastSyncTimestamp: JZonedDateTime,
    val name: String,
    val email: String,
    val phone: String?,
    val isPushEnabled: Boolean,
    val isMFAEnabled: Boolean,
    val isPhoneVerified: Boolean,
    val consentVersion: Int
)
