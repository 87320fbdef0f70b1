// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.ArrayList;
import java.util.List;

/** A query with WHERE conditions and ORDER BY terms. */
public class Where<T> extends ModelQueriable<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBys = new ArrayList<>();

    Where(From<T> from) {
        super(from.getTable());
        this.from = from;
    }

    /** Adds a condition; null adds none. */
    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    @Override
    protected String getQuery(List<String> args) {
        // Builds the SQL with each condition value held back as a ? parameter in args; DBFlow
        // itself writes the values into the query text.
        StringBuilder query = new StringBuilder(from.getQuery(args));
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i));
        }
        return query.toString();
    }

    @Override
    protected boolean isCount() {
        return from.isCount();
    }
}
