/*
 * Holds one sync Transaction as a row in UserDB, separate from the AdminDB reference tables, and
 * converts it field by field to and from the Javelin Transaction. transactionId is the primary
 * key, and timestamp defaults to the moment of construction.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.sync.model.Transaction
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.provider.TableEndpoint

/**
 * A synchronizable transaction object;
 */
@TableEndpoint(name = "ZutpenEndpoint", contentProvider = UserDB::class)
@Table(database = UserDB::class)
class DBTransaction(
      @field:PrimaryKey var transactionId : String = "",
      @Column var timestamp : JZonedDateTime = JZDateTime.now(),
      @Column var recordId : String? = null,
      @Column var objectId : String? = null,
      @Column var objectType : Int = 0,
      @Column var action : Int = 0,
      @Column var field : Int? = null,
      @Column var newValue : String? = null

) :
      DBModel<Transaction>()
{
    override fun toJavelin(): Transaction {
        // The arguments are positional, and objectType, action and field are all Int, so two
        // swapped arguments would still compile.
        return Transaction(transactionId, timestamp, recordId, objectId, objectType, action, field, newValue);
    }

    override fun fromJavelin(jModel: Transaction) {
        // Copies every property as is, so a null recordId, objectId, field or newValue in the
        // Transaction stays null here.
        transactionId = jModel.transactionId;
        timestamp = jModel.timestamp;
        recordId = jModel.recordId;
        objectId = jModel.objectId;
        objectType = jModel.objectType;
        action = jModel.action;
        field = jModel.field;
        newValue = jModel.newValue;
    }

}
