// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** What FlowManager.init is given: the context and the per-database settings. */
public final class FlowConfig {
    private final Context context;
    private final Map<Class<?>, DatabaseConfig> databaseConfigs;

    private FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfigs = builder.databaseConfigs;
    }

    public Context getContext() {
        return context;
    }

    /** The settings added for this database class, or null. */
    public DatabaseConfig getConfigForDatabase(Class<?> databaseClass) {
        return databaseConfigs.get(databaseClass);
    }

    public static final class Builder {
        private final Context context;
        private final Map<Class<?>, DatabaseConfig> databaseConfigs = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            databaseConfigs.put(databaseConfig.getDatabaseClass(), databaseConfig);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
