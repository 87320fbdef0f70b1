// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql;

/** Column types a migration can add. */
public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
