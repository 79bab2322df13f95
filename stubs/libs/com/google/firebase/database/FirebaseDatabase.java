// Stand-in for Firebase Realtime Database: one in-memory tree per process; listeners are told of changes on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Children sort by string order here, so "10" comes before "9", while Firebase puts
     * integer-like keys first, in numeric order.
     */
    private TreeMap<String, Object> root = new TreeMap<>();
    private final List<Object[]> childListeners = new ArrayList<>(); // {path, ChildEventListener}
    private final List<Object[]> singleListeners = new ArrayList<>(); // {path, ValueEventListener}
    private long lastPushTime;
    private int pushCount;

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(this, normalise(path)); }

    static String normalise(String path) { return path.replaceAll("^/+|/+$", "").replaceAll("/+", "/"); }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // The key is a dash, a 13-digit millisecond time and a 5-digit counter; at now=5 the keys
        // run -000000000000500000, then -000000000000500001 within that millisecond. Real push IDs
        // are 20 characters from a 64-character alphabet.
        return String.format("-%013d%05d", now, pushCount);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : split(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    synchronized void write(String path, Object value) {
        List<Object[]> watchers = new ArrayList<>();
        for (Object[] l : childListeners) {
            String at = (String) l[0];
            if (related(at, path)) watchers.add(new Object[]{at, l[1], read(at)});
        }
        Object data = plain(GSON.toJsonTree(value));
        if (path.isEmpty()) root = data instanceof TreeMap ? (TreeMap<String, Object>) data : new TreeMap<>();
        else root = put(root, split(path), 0, data);
        for (Object[] w : watchers) {
            Object after = read((String) w[0]);
            diff((String) w[0], (ChildEventListener) w[1], w[2], after);
        }
    }

    synchronized void addChildListener(String path, ChildEventListener listener) {
        childListeners.add(new Object[]{path, listener});
        diff(path, listener, null, read(path));
    }

    synchronized void removeChildListener(ChildEventListener listener) {
        // Drops the listener from every path, while Firebase removes it only from the location it
        // was removed at.
        childListeners.removeIf(l -> l[1] == listener);
    }

    synchronized void addSingleListener(String path, ValueEventListener listener) {
        Object[] entry = {path, listener};
        singleListeners.add(entry);
        DataSnapshot snapshot = new DataSnapshot(lastKey(path), read(path));
        main.post(() -> {
            synchronized (this) {
                if (!singleListeners.remove(entry)) return;
            }
            listener.onDataChange(snapshot);
        });
    }

    synchronized void removeSingleListener(ValueEventListener listener) {
        singleListeners.removeIf(l -> l[1] == listener);
    }

    private void diff(String path, ChildEventListener listener, Object before, Object after) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new TreeMap<>();
        TreeMap<String, Object> now = after instanceof TreeMap ? (TreeMap<String, Object>) after : new TreeMap<>();
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            if (e.getValue().equals(old.get(key))) continue;
            DataSnapshot snapshot = new DataSnapshot(key, e.getValue());
            String previous = now.lowerKey(key);
            boolean added = !old.containsKey(key);
            deliver(listener, () -> {
                if (added) listener.onChildAdded(snapshot, previous);
                else listener.onChildChanged(snapshot, previous);
            });
        }
        for (Map.Entry<?, ?> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot((String) e.getKey(), e.getValue());
                deliver(listener, () -> listener.onChildRemoved(snapshot));
            }
        }
    }

    private void deliver(ChildEventListener listener, Runnable event) {
        main.post(() -> {
            synchronized (this) {
                boolean attached = false;
                for (Object[] l : childListeners) attached |= l[1] == listener;
                if (!attached) return;
            }
            event.run();
        });
    }

    private static TreeMap<String, Object> put(Map<?, ?> node, String[] keys, int i, Object value) {
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node != null) for (Map.Entry<?, ?> e : node.entrySet()) copy.put((String) e.getKey(), e.getValue());
        Object child = i == keys.length - 1 ? value : put(copy.get(keys[i]) instanceof Map ? (Map<?, ?>) copy.get(keys[i]) : null, keys, i + 1, value);
        if (child == null || child instanceof Map && ((Map<?, ?>) child).isEmpty()) copy.remove(keys[i]);
        else copy.put(keys[i], child);
        return copy;
    }

    static Object plain(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object v = plain(e.getValue());
                if (v != null) map.put(e.getKey(), v);
            }
            return map.isEmpty() ? null : map;
        }
        // Arrays are kept and read back as index-keyed maps, while Firebase reads mostly
        // sequential integer keys back as a List.
        if (json.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object v = plain(json.getAsJsonArray().get(i));
                if (v != null) map.put(String.valueOf(i), v);
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) p.getAsDouble();
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static String[] split(String path) { return path.isEmpty() ? new String[0] : path.split("/"); }

    static String lastKey(String path) { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }
}
