// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.converter;

/** Converts a model field of type M to the value D stored in its column, and back. */
public abstract class TypeConverter<D, M> {
    public abstract D getDBValue(M model);

    public abstract M getModelValue(D data);
}
