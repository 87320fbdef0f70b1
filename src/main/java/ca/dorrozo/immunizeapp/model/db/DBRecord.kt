/*
 * Persists a patient record and converts it to and from the Javelin `Record` model. Scalar columns
 * are copied directly between the two models. Doses, consents and PHU integrations are child rows
 * fetched through queries keyed on `recordId`. `fromJavelin` overwrites the scalar fields first.
 * It then deletes the child rows its queries currently find and replaces each list with newly
 * built child objects.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.model.StringList
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

class DBRecord(
    var recordId: String = "",
    var lastUpdated: JZonedDateTime? = null,
    var lastSyncTimestamp: JZonedDateTime? = null,
    var firstName: String = "",
    var lastName: String = "",
    var gender: Int = 0,
    var birthdate: JLocalDate = JLDate.now(),
    var region: String? = null,
    var scheduleId: String? = null,
    var relationship: Int = 0,
    var doctor: String = "",
    var cityId: String? = null,
    var notes: String = "",
    var ignoredGenerators: StringList = StringList(),
    var doseComments: LanguageString = LanguageString(),
    var isIgnoredPagesHidden: Boolean = false
) : DBModel<Record>() {
    /**
     * Children link back only through `recordId`, so the query reflects whatever `recordId` holds
     * when the list is read.
     */
    var doses: List<DBDose>? by oneToMany { (SQLite.select() from DBDose::class).where(DBDose_Table.recordId.eq(recordId)) }
    /**
     * Consents are shared by parent kind, so rows need both `parentType` "Record" and a matching
     * `parentId`.
     */
    var consents: List<DBConsent>? by oneToMany { (SQLite.select() from DBConsent::class).where(DBConsent_Table.parentType.eq("Record")).and(DBConsent_Table.parentId.eq(recordId)) }
    var phuIntegrations: List<DBPHUIntegration>? by oneToMany { (SQLite.select() from DBPHUIntegration::class).where(DBPHUIntegration_Table.recordId.eq(recordId)) }

    /**
     * A null child list becomes an empty list, so the Javelin record never carries null
     * collections.
     */
    override fun toJavelin() = Record(
        recordId, lastUpdated, lastSyncTimestamp, firstName, lastName, gender,
        birthdate, region, scheduleId, relationship, doctor, cityId, notes, doses?.map { it.toJavelin() } ?: emptyList(), consents?.map { it.toJavelin() } ?: emptyList(),
        phuIntegrations?.map { it.toJavelin() } ?: emptyList(), ignoredGenerators, doseComments, isIgnoredPagesHidden
    )

    override fun fromJavelin(jModel: Record) {
        // `recordId` is assigned first, so the child deletions and consent `parentId` below use
        // the incoming id.
        recordId = jModel.recordId
        lastUpdated = jModel.lastUpdated
        lastSyncTimestamp = jModel.lastSyncTimestamp
        firstName = jModel.firstName
        lastName = jModel.lastName
        gender = jModel.gender
        birthdate = jModel.birthdate
        region = jModel.region
        scheduleId = jModel.scheduleId
        relationship = jModel.relationship
        doctor = jModel.doctor
        cityId = jModel.cityId
        notes = jModel.notes
        ignoredGenerators = StringList(jModel.ignoredGenerators)
        doseComments = LanguageString(jModel.doseComments)
        isIgnoredPagesHidden = jModel.isIgnoredPagesHidden

        // Existing child rows are deleted before replacement, so removed doses don't linger.
        doses?.forEach { it.delete() }
        doses = jModel.doses.map { DBDose().apply { fromJavelin(it) } }

        consents?.forEach { it.delete() }
        // `parentId` and `parentType` are set after `fromJavelin` so they match the filter used by
        // `consents`.
        consents = jModel.consents.map { DBConsent().apply { fromJavelin(it); parentId = recordId; parentType = "Record" } }

        phuIntegrations?.forEach { it.delete() }
        // Only `PHUIntegration` entries are kept; other integration types are dropped.
        phuIntegrations = jModel.integrations.filterIsInstance<PHUIntegration>().map { DBPHUIntegration().apply { fromJavelin(it) } }
    }

    companion object {
        /**
         * Operator form allows `DBRecord[id]`, returning the Javelin `Record` or null when no row
         * matches.
         */
        operator fun get(recordId: String) : Record? = querySingle(DBRecord::class, DBRecord_Table.recordId.eq(recordId))
    }
}
