// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts queries. */
public final class SQLite {
    private SQLite() {
    }

    /** Selects the given columns, or all columns when none are given. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** Selects the number of matching rows. */
    public static Select selectCountOf() {
        return new Select(true);
    }
}
