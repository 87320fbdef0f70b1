/*
 * Renames one column in each of two admin model tables without losing rows: each table is copied
 * to a temporary table, dropped, recreated from its model's creation query, then refilled by
 * selecting the old column name into the new one.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import ca.dorrozo.immunizeapp.model.db.DBGenericConcept
import ca.dorrozo.immunizeapp.model.db.DBTradeNameConcept
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/*
    Fixes the naming discrepancy that occurred in model classes.
    To change field names in the sql table
 */
@Migration(version = 2, database = AdminDB::class, priority = 1)
class AdminDBMigration2: BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        //db migration scripts
        val dbAdapters = mutableListOf<ModelAdapter<*>>()
        // Pair i is (current model name, old column name) and applies to adapter i, so its order
        // must match dbAdapters.
        val changes = mutableListOf<Pair<String, String>>()

        with(dbAdapters){
            add(FlowManager.getModelAdapter(DBGenericConcept::class.java))
            add(FlowManager.getModelAdapter(DBTradeNameConcept::class.java))
        }

        with(changes){
            add(Pair(first = "isShownInPicklist", second = "showInPickList"))
            add(Pair(first = "parentConceptId", second = "parentId"))
        }

        with(dbAdapters){
            forEachIndexed{ index, adapter ->
                val columns = adapter.allColumnProperties.joinToString()
                // E.g. for DBGenericConcept the select list names showInPickList where the insert
                // list names isShownInPicklist.
                val renamedColumns = columns.replace(changes[index].first, changes[index].second)

                // Backticks are stripped before appending Old, so `T` becomes `TOld`.
                val tmpTableName = "`${adapter.tableName.replace("`", "")}Old`"

                // Copy before dropping, or the rows are lost.
                database.execSQL("create temporary table $tmpTableName as select * from ${adapter.tableName}")
                database.execSQL("DROP TABLE IF EXISTS ${adapter.tableName}")
                database.execSQL(adapter.creationQuery)
                database.execSQL("insert into ${adapter.tableName}($columns) select $renamedColumns from $tmpTableName")

            }
        }
    }

}
