package ca.dorrozo.immunizeapp.util.dbflow.databases

import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/*
    Drops the OPHConfig table
 */
@Migration(version = 1, database = AdminDB::class, priority = 1)
class AdminDBMigration1: BaseMigration() {

    /**
     * IF EXISTS makes this a no-op on databases that never had the OPHConfig table.
     */
    override fun migrate(database: DatabaseWrapper) {

        //the OPHConfig table is no longer needed in app
        database.execSQL("DROP TABLE IF EXISTS OPHConfig")
    }
}
