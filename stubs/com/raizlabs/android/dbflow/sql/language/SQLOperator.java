// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A WHERE condition. */
public interface SQLOperator {
    /** Appends the condition's SQL, adding the values for its ? to args in order. */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
