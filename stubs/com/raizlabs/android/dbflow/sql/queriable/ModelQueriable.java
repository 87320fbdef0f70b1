// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on a model's table, run on the database that registered the table. Rows are loaded
 * into new models through the table's adapter.
 */
public abstract class ModelQueriable<T> {
    private final Class<T> table;

    protected ModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    /** The SQL, with the values for its ? added to args in order. */
    protected abstract String getQuery(List<String> args);

    /** Whether the query selects a row count. */
    protected boolean isCount() {
        return false;
    }

    public List<T> queryList() {
        return queryList(getDatabase());
    }

    public List<T> queryList(DatabaseWrapper database) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(getDatabase())) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    public boolean hasData() {
        return hasData(getDatabase());
    }

    /** Whether a row matches (for a count query, whether the count is above 0). */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            return cursor.moveToFirst() && (!isCount() || cursor.getLong(0) > 0);
        }
    }

    /** The query, to run with a callback. */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private FlowCursor query(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        String sql = getQuery(args);
        return database.rawQuery(sql, args.toArray(new String[0]));
    }
}
