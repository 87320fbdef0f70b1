// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database;

/** Opens one database file. */
public interface OpenHelper {
    /** The open database, created or upgraded first if needed. */
    DatabaseWrapper getDatabase();

    void close();
}
