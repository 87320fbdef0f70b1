// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Runs an ITransaction inside one database transaction on the calling thread, then calls the
 * success callback, or the error callback (with the changes rolled back) if it threw.
 */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;
    private final Error error;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
        error = builder.error;
    }

    /** With no error callback, a failure is thrown to the caller. */
    public void execute() {
        try {
            databaseDefinition.executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (error == null) {
                throw e;
            }
            error.onError(this, e);
            return;
        }
        if (success != null) {
            success.onSuccess(this);
        }
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Success success;
        private Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
