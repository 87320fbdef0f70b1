/*
 * Adds an INTEGER column consentVersion to the DBAccount table when the user database reaches
 * version 3.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBAccount
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/*

V3:
 	Add the 'consentVersion' field to the model

 */
@Migration(version = 3, database = UserDB::class, priority = 1)
class UserDBMigration3 (table: Class<DBAccount>) : AlterTableMigration<DBAccount>(table) {

	override fun onPreMigrate() {
  		// The column is queued here and run by the base class; existing rows get NULL.
  		addColumn(SQLiteType.INTEGER, "consentVersion")
	}
}
