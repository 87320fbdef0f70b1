// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

/** Marks a model class stored in a table; the table's ModelAdapter does the work. */
public @interface Table {
    Class<?> database();

    boolean useBooleanGetterSetters() default true;
}
