package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/*

V4: PHU Config updates
 	Add the "maxAge" field to the model

 */
@Migration(version = 4, database = AdminDB::class, priority = 1)
class AdminDBMigration4(table: Class<DBPHUConfig>) : AlterTableMigration<DBPHUConfig>(table) {
	/**
	 * ALTER TABLE adds maxAge as a nullable column, so existing rows read it as NULL.
	 */
	override fun onPreMigrate() {
			addColumn(SQLiteType.INTEGER, "maxAge")
	}
}
