// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

/** Marks a child list; the table's adapter cascades the listed methods. */
public @interface OneToMany {
    Method[] methods();

    String variableName();

    enum Method {
        ALL
    }
}
