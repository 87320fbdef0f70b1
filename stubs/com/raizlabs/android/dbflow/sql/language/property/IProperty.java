// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

/** A table column; its toString is the backtick-quoted column name, ready to join into SQL. */
public interface IProperty {
}
