// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** An ORDER BY term. */
public class OrderBy {
    private final IProperty column;
    private Collate collate;
    private String order = "";

    private OrderBy(IProperty column) {
        this.column = column;
    }

    public static OrderBy fromProperty(IProperty column) {
        return new OrderBy(column);
    }

    public OrderBy collate(Collate collate) {
        this.collate = collate;
        return this;
    }

    public OrderBy ascending() {
        order = " ASC";
        return this;
    }

    @Override
    public String toString() {
        return column + (collate != null ? " COLLATE " + collate.name() : "") + order;
    }
}
