// Stand-in for Firebase Realtime Database: a copy of the data at a location (maps, Long, Double, Boolean, String).
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public Object getValue() { return value; }

    public <T> T getValue(Class<T> type) {
        // Maps through Gson by field name, whereas Firebase maps through public fields and
        // getters.
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String k : FirebaseDatabase.split(FirebaseDatabase.normalise(path))) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return new DataSnapshot(FirebaseDatabase.lastKey(FirebaseDatabase.normalise(path)), node);
    }

    public long getChildrenCount() { return value instanceof Map ? ((Map<?, ?>) value).size() : 0; }
}
