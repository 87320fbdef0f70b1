/*
 * Adds a TEXT column phuId to the DBPHUIntegration table at user database version 1.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration
import timber.log.Timber

/*
    Adds the phuId column to the PHUIntegration table
 */
@Migration(version = 1, database = UserDB::class, priority = 1)
class UserDBMigration1(): AlterTableMigration<DBPHUIntegration>(DBPHUIntegration::class.java) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        Timber.i( "Performing PHUIntegration migration.")
        // This only queues the column; the ALTER TABLE runs later in the base class's migrate
        // step, so the next log line comes before the change.
        addColumn(SQLiteType.TEXT, "phuId")
        Timber.i( "New column phuId added.")
    }

}
