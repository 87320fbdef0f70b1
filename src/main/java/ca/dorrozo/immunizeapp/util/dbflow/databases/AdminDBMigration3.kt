package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBBanner
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/*

V3: Banner updates
    Add the 'compositeImageURLs' field to the model

 */
@Migration(version = 3, database = AdminDB::class, priority = 1)
class AdminDBMigration3(table: Class<DBBanner>) : AlterTableMigration<DBBanner>(table) {
    /**
     * Existing banner rows get NULL compositeImageURLs until the banners are downloaded again.
     */
    override fun onPreMigrate() {
        addColumn(SQLiteType.TEXT, "compositeImageURLs")
    }
}
