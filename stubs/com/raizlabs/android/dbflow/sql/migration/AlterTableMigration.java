// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Adds columns to a model's table; subclasses list them in onPreMigrate. */
public class AlterTableMigration<T> extends BaseMigration {
    private final Class<T> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String name) {
        columns.put(name, type);
        return this;
    }

    /** Adds each listed column the table does not have yet, as read on the migrated database. */
    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        Set<String> existing = new HashSet<>();
        try (FlowCursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getStringOrDefault("name").toLowerCase());
            }
        }
        for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
                        + QueryBuilder.quoteIfNeeded(column.getKey()) + " " + column.getValue().name());
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columns.clear();
    }
}
