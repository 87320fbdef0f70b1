/*
 * Base row for user integrations. fromJavelin copies the ids and type, then turns each consent
 * into a new DBConsent filled by its own fromJavelin. Subclasses supply toJavelin.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.user.integration.Integration

abstract class DBIntegration<T: Integration>(
    var integrationId: String = "",
    var type: String = "",
    var recordId: String = ""
): DBModel<T>() {
    open var consents: List<DBConsent>? = null

    override fun fromJavelin(jModel: T) {
        integrationId = jModel.integrationId
        type = jModel.type
        recordId = jModel.recordId
        consents = jModel.consents.map { DBConsent().apply { fromJavelin(it) } }
    }
}
