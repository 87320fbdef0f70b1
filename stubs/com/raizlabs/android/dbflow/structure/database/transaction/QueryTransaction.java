// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** Runs a query and hands its rows to a callback. */
public final class QueryTransaction<T> implements ITransaction {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }

    private final ModelQueriable<T> queriable;
    private final QueryResultListCallback<T> callback;

    public QueryTransaction(ModelQueriable<T> queriable, QueryResultListCallback<T> callback) {
        this.queriable = queriable;
        this.callback = callback;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        List<T> result = queriable.queryList(databaseWrapper);
        if (callback != null) {
            callback.onListQueryResult(this, result);
        }
    }
}
