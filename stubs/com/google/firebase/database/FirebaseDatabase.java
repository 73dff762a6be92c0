/*
 * Stand-in for the Firebase Realtime Database client, whose package is not served here and whose
 * servers can't be reached: one in-memory database for the running app. Values live in a tree of
 * key-sorted maps; a value listener gets the current data when it is added and again after every
 * change at, under or above its path, on the main thread. Nothing is kept across app starts.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole database: a TreeMap of children, a value, or null when empty. */
    private Object data;
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private long lastPushId;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized Object get(String path) {
        return walk(data, path);
    }

    /** What lies at the path below the node, or null. */
    static Object walk(Object node, String path) {
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void set(String path, Object value) {
        data = put(data, keys(path), 0, value);
        for (Map.Entry<String, ValueEventListener> listener : listeners) {
            String at = listener.getKey();
            // Every write at, under or above the path delivers, even one changing nothing;
            // Firebase fires only on change.
            if (at.isEmpty() || path.isEmpty() || at.equals(path)
                    || at.startsWith(path + "/") || path.startsWith(at + "/")) {
                deliver(at, listener.getValue());
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        deliver(path, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).getValue() == listener) {
                listeners.remove(i);
            }
        }
    }

    /** A key that sorts after every key pushed before it. */
    synchronized String pushId() {
        lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        // Firebase's push keys are 20 characters; these are "-" and 16 hex digits.
        return String.format("-%016x", lastPushId);
    }

    /** The listener reads the data as it is when the main thread gets to it. */
    private void deliver(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(get(path)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(children.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            children.remove(keys[index]);
        } else {
            children.put(keys[index], child);
        }
        return children.isEmpty() ? null : children;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
