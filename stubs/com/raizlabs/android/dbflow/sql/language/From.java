// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.List;

/** A query over every row of a model's table. */
public class From<T> extends ModelQueriable<T> {
    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    /** Keeps the rows matching all the conditions; null conditions are left out. */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    @Override
    protected String getQuery(List<String> args) {
        return select + " FROM " + FlowManager.getModelAdapter(getTable()).getTableName();
    }

    @Override
    protected boolean isCount() {
        return select.isCount();
    }
}
