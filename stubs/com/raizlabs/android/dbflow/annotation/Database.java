// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

/** Marks a database class. The registered DatabaseDefinition carries what is used at run time. */
public @interface Database {
    int version();

    String generatedClassSeparator() default "_";

    boolean foreignKeysSupported() default false;
}
