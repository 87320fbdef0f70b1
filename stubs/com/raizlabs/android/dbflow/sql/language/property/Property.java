// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column holding values of type T. */
public class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    /** The condition "column = value", the value bound as a parameter. */
    public Operator<T> eq(T value) {
        return new Operator<>(this, value);
    }

    @Override
    public String toString() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
