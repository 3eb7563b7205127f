// Stand-in for Firebase Realtime Database (not served by any registry): the value at a location when
// a listener is called.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** null when nothing is stored; a Map (or List) for a node with children; else Long, Double, String or Boolean. */
    public Object getValue() {
        return value;
    }

    public boolean hasChildren() {
        return value instanceof Map || value instanceof List;
    }
}
