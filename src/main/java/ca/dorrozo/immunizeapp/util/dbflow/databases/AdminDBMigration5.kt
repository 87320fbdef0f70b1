/*
 * Adds a TEXT column consentTextsRich to the DBPHUConfig table when the admin database upgrades to
 * version 5.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/*

V5: PHU Config Updates
    Add 'consentTextsRich' field to the model
 */
@Migration(version = 5, database = AdminDB::class, priority = 1)
class AdminDBMigration5(table: Class<DBPHUConfig>) : AlterTableMigration<DBPHUConfig>(table) {
    override fun onPreMigrate() {
               // The column is queued here and applied by the base class during migration;
               // existing rows get NULL.
               addColumn(SQLiteType.TEXT, "consentTextsRich")
   }
}
