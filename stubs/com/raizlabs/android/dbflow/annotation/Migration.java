// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

/** Marks a migration class; the database definition registers it by version. */
public @interface Migration {
    int version();

    Class<?> database();

    int priority() default -1;
}
