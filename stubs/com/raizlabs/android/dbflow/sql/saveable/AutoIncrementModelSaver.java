// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A ModelSaver for tables with an auto-increment key: the key SQLite assigns is set on the model. */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        long id = super.insert(model, wrapper);
        getModelAdapter().updateAutoIncrement(model, id);
        return id;
    }
}
