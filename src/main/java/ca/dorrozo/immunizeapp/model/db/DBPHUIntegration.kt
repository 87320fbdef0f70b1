/*
 * Stores a public health unit integration as a DBFlow row in UserDB and converts it to and from
 * the Javelin PHUIntegration model. Its consents live in the DBConsent table and are linked back
 * by a parentType of "PHUIntegration" plus a parentId equal to integrationId. The consents are
 * read through a oneToMany query on those two columns. fromJavelin writes those link values onto
 * each consent and saves it, so that the query finds them again.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

//Database representation for PHU Integrations
@Table(database = UserDB::class)
class DBPHUIntegration(
        @Column var guardianFirstName: String = "",
        @Column var guardianLastName: String = "",
        @Column var ohip: String = "",
        @Column var phoneNumber: String = "",
        @Column var address1: String = "",
        @Column var address2: String = "",
        @Column var postalCode: String = "",
        @Column var phuId: String = ""
) : DBIntegration<PHUIntegration>() {

    //sub-model consent list
    @OneToMany(methods = [OneToMany.Method.ALL], variableName = "consents")
    override var consents: List<DBConsent>? by oneToMany {
        (SQLite.select() from DBConsent::class)
                .where(DBConsent_Table.parentType.eq("PHUIntegration"))
                .and(DBConsent_Table.parentId.eq(integrationId))
    }

    //Constructor with all fields
    constructor(integrationId: String,
                type: String,
                recordId: String,
                guardianFirstName: String,
                guardianLastName: String,
                ohip: String,
                phoneNumber: String,
                address1: String,
                address2: String,
                postalCode: String,
                phuId: String) : this(
            guardianFirstName,
            guardianLastName,
            ohip,
            phoneNumber,
            address1,
            address2,
            postalCode,
            phuId
    ) {
        // The primary constructor has already set the integration fields, so only the inherited
        // ones are set here; integrationId is also the parentId the consents query matches on.
        this.integrationId = integrationId
        this.type = type
        this.recordId = recordId
    }

    //Convert to Javelin Model
    override fun toJavelin(): PHUIntegration {
        //Convert all consents to javelin format
        val jConsents = consents?.map {
            // A null consents list becomes an empty mutable list rather than null.
            it.toJavelin()
        }?.toMutableList() ?: mutableListOf()

        // The argument order differs from this class's constructors: consents and phuId come
        // before the guardian and contact fields.
        return PHUIntegration(
                integrationId,
                type,
                recordId,
                jConsents,
                phuId,
                guardianFirstName,
                guardianLastName,
                ohip,
                phoneNumber,
                address1,
                address2,
                postalCode
        )
    }

    //Convert from Javelin Model
    override fun fromJavelin(jModel: PHUIntegration) {
        // Inherited fields are copied first; the consent loop below reads integrationId for each
        // parentId.
        super.fromJavelin(jModel)
        guardianFirstName = jModel.guardianFirstName
        guardianLastName = jModel.guardianLastName
        ohip = jModel.ohip
        phoneNumber = jModel.phoneNumber
        address1 = jModel.address1
        address2 = jModel.address2
        postalCode = jModel.postalCode
        phuId = jModel.phuId

        //Convert all consents to Database format
        consents = jModel.consents.map {
            DBConsent().apply {
                fromJavelin(it)
                // This string must equal the one in the consents query, or saved consents are
                // never loaded back.
                parentType = "PHUIntegration"
                parentId = this@DBPHUIntegration.integrationId
                // Each consent is written as soon as it is converted, whether or not this
                // integration row is saved afterward.
                save()
            }
        }
    }
}
