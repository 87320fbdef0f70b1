// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

/** SQLite collations usable in ORDER BY. */
public enum Collate {
    NOCASE
}
