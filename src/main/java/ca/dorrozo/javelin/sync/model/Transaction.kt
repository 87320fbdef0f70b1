/*
 * Records one change as a transaction with its own random id and timestamp. Convenience
 * constructors turn a record, dose, integration, consent or bare field value into object type 0,
 * 1, 2, 3 or 4. All of them lead into the private constructor, which maps the action text to 0 for
 * CREATE, 1 for UPDATE or 2 for DELETE. clean reissues the change under a new id, broadcasting the
 * copy's creation before the original's deletion.
 */
package ca.dorrozo.javelin.sync.model

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Field
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.Integration
import ca.dorrozo.javelin.util.Help
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Json
import ca.dorrozo.javelin.util.exception.JavelinException

class Transaction(
    val transactionId: String,
    val timestamp: JZonedDateTime,
    val recordId: String?,
    val objectId: String?,
    val objectType: Int,
    val action: Int,
    val field: Int?,
    val newValue: String?
) {

    /**
     * A Record with a String picks this action form, and an Int picks the field update below;
     * CREATE stores the record as JSON, any other action only its id.
     */
    constructor(
        record: Record,
        action: String
    ) : this(
        record.recordId,
        record.recordId,
        0,
        action,
        null,
        if (action == "CREATE") Json.to(record) else record.recordId
    )

    /**
     * Stores the current value of one record field, read through Field.getRecordField.
     */
    constructor(
        record: Record,
        field: Int
    ) : this(
        record.recordId,
        record.recordId,
        0,
        "UPDATE",
        field,
        Field.getRecordField(record, field)
    )

    /**
     * Dose version of the record form: JSON on CREATE and the dose id otherwise, with the owning
     * record id kept.
     */
    constructor(
        dose: Dose,
        action: String
    ) : this(
        dose.recordId,
        dose.doseId,
        1,
        action,
        null,
        if (action == "CREATE") Json.to(dose) else dose.doseId
    )

    constructor(
        dose: Dose,
        field: Int
    ) : this(
        dose.recordId,
        dose.doseId,
        1,
        "UPDATE",
        field,
        Field.getDoseField(dose, field)
    )

    /**
     * Here the test is reversed: DELETE stores only the consent id and any other action the full
     * JSON, with parentId used as the record id.
     */
    constructor(
        consent: Consent,
        action: String
    ) : this(
        consent.parentId,
        consent.consentId,
        3,
        action,
        null,
        if (action == "DELETE") consent.consentId else Json.to(consent)
    )

    constructor(integration: Integration, action: String) : this(
        integration.recordId,
        integration.integrationId,
        2,
        action,
        null,
        if (action == "DELETE") integration.integrationId else Json.to(integration)
    )

    /**
     * A change tied to no record or object, holding only a field and its new value.
     */
    constructor(
        field: Int,
        newValue: String
    ) : this(
        null,
        null,
        4,
        "UPDATE",
        field,
        newValue
    )

    /**
     * Every public constructor ends here; an action other than the three names throws
     * JavelinException.
     */
    private constructor(
        recordId: String?,
        objectId: String?,
        objectType: Int,
        action: String,
        field: Int?,
        value: String?
    ) : this(
        Help.randomId(),
        Date.nowZoned(),
        recordId,
        objectId,
        objectType,
        when (action) {
            "CREATE" -> 0
            "UPDATE" -> 1
            "DELETE" -> 2
            else -> throw JavelinException("Unknown broadcast action: $action")
        },
        field,
        // the literal text "null" is stored as a missing value
        if (value == null || value == "null") null else value
    )

    /**
     * Copies everything except the id, keeps the original timestamp and sends a CREATE broadcast
     * for itself as it is built.
     */
    private constructor(
        transaction: Transaction
    ) : this(
        Help.randomId(),
        transaction.timestamp,
        transaction.recordId,
        transaction.objectId,
        transaction.objectType,
        transaction.action,
        transaction.field,
        transaction.newValue
    ) {
        JavelinManager.instance.clientBroadcast("CREATE", this)
    }

    /**
     * The copy is broadcast as created before this instance is broadcast as deleted, so the same
     * data stays present under a fresh id.
     */
    fun clean() {
        Transaction(this)
        JavelinManager.instance.clientBroadcast("DELETE", this)
    }

}
