// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** Deletes rows. */
public final class Delete {
    private Delete() {
    }

    /** Deletes the rows of the model's table matching all the conditions; with none, every row. */
    public static void table(Class<?> table, SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        StringBuilder sql = new StringBuilder("DELETE FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        if (!group.isEmpty()) {
            sql.append(" WHERE ");
            group.appendConditionToQuery(sql, args);
        }
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(sql.toString(), args.toArray());
    }
}
