// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its tables and migrations, registered by a generated *_Database subclass, and
 * the helper that opens its file.
 */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new HashMap<>();
    private OpenHelper openHelper;

    /**
     * Creates every table on a new file. On upgrade, creates the tables still missing, then runs
     * the migrations of each version above the old one up to the new one, in the order added.
     * Migrations do not run on a new file: its tables already have the current columns.
     */
    private final DatabaseHelperListener schemaListener = new DatabaseHelperListener() {
        @Override
        public void onCreate(DatabaseWrapper database) {
            for (ModelAdapter<?> adapter : modelAdapters.values()) {
                database.execSQL(adapter.getCreationQuery());
            }
        }

        @Override
        public void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion) {
            onCreate(database);
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                for (Migration migration : migrations.getOrDefault(version, Collections.emptyList())) {
                    migration.onPreMigrate();
                    migration.migrate(database);
                    migration.onPostMigrate();
                }
            }
        }
    };

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
    }

    /** Registers a migration that brings the database to the given version. */
    protected void addMigration(int version, Migration migration) {
        migrations.computeIfAbsent(version, key -> new ArrayList<>()).add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    /** The configured name, else the database class's simple name. */
    public String getDatabaseName() {
        DatabaseConfig config = FlowManager.getConfig().getConfigForDatabase(getAssociatedDatabaseClassFile());
        return config != null && config.getDatabaseName() != null
                ? config.getDatabaseName() : getAssociatedDatabaseClassFile().getSimpleName();
    }

    /** Opens the database on first use, through the configured helper or the default one. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            DatabaseConfig config = FlowManager.getConfig().getConfigForDatabase(getAssociatedDatabaseClassFile());
            openHelper = config != null && config.getOpenHelperCreator() != null
                    ? config.getOpenHelperCreator().createHelper(this, schemaListener)
                    : new FlowSQLiteOpenHelper(this, schemaListener);
        }
        return openHelper.getDatabase();
    }

    /** Builds a transaction on this database; it runs on the calling thread when executed. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /** Runs the transaction inside one database transaction, rolled back if it throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }
}
