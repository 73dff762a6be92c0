/*
 * Stand-in for Firebase's DataSnapshot: the data at one place of the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children, in key order; none for a value or for nothing. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.walk(value, path));
    }

    /** The value as the given class, or null where there is nothing. */
    public <T> T getValue(Class<T> valueType) {
        // Only casts; Firebase converts, as a map into an object.
        return valueType.cast(value);
    }
}
