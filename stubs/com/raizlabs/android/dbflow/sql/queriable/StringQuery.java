// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

/** A query given as SQL text, its rows loaded as models of the given class. */
public class StringQuery<T> extends ModelQueriable<T> {
    private final String query;

    public StringQuery(Class<T> table, String query) {
        super(table);
        this.query = query;
    }

    @Override
    protected String getQuery(List<String> args) {
        return query;
    }
}
