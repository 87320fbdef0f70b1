// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

/** Settings for one database: its file name and the helper that opens it. */
public final class DatabaseConfig {

    /** Builds the helper that opens a database; it must pass the listener's calls on. */
    public interface OpenHelperCreator {
        OpenHelper createHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener);
    }

    private final Class<?> databaseClass;
    private final String databaseName;
    private final OpenHelperCreator openHelperCreator;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        databaseName = builder.databaseName;
        openHelperCreator = builder.openHelperCreator;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    /** The configured name, or null for the default. */
    public String getDatabaseName() {
        return databaseName;
    }

    /** The configured helper creator, or null for the default helper. */
    public OpenHelperCreator getOpenHelperCreator() {
        return openHelperCreator;
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private String databaseName;
        private OpenHelperCreator openHelperCreator;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder openHelper(OpenHelperCreator openHelperCreator) {
            this.openHelperCreator = openHelperCreator;
            return this;
        }

        public Builder databaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
