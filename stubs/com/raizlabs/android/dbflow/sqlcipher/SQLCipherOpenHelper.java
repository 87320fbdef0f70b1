// Stand-in for dbflow-sqlcipher (DBFlow 4.x's SQLCipher helper), written from this project's callers.
// SQLCipher's native library cannot load on the JVM, so the database is a plain SQLite file at the
// same path; the secret is asked for by subclasses but not used to encrypt.
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

/** Helper for an encrypted database; subclasses supply the cipher secret. */
public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    protected abstract String getCipherSecret();
}
