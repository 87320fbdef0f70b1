// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.annotation.provider;

/** Marks a table exposed through a content provider. */
public @interface TableEndpoint {
    String name();

    Class<?> contentProvider();
}
