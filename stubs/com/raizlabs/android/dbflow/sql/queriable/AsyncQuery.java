// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

/** A query whose rows go to a callback; it runs on the calling thread when executed. */
public class AsyncQuery<T> {
    private final ModelQueriable<T> queriable;
    private QueryTransaction.QueryResultListCallback<T> callback;

    public AsyncQuery(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        new QueryTransaction<>(queriable, callback).execute(queriable.getDatabase());
    }
}
