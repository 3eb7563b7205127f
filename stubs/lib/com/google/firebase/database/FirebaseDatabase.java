// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by any
// registry): one in-memory tree for the process. Values are stored as Firebase stores them (maps of
// children, Long / Double / String / Boolean leaves; null or an empty map removes the node), and
// every listener whose location changes is told on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean single;
        Object last;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        if (!single) {
            registrations.add(r);
        }
        notify(r, read(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    synchronized void write(DatabaseReference ref, Object value, DatabaseReference.CompletionListener done) {
        List<String> path = ref.path;
        Object stored = normalize(value);
        if (path.isEmpty()) {
            root.clear();
            // A non-map value written at the root is dropped here, leaving the tree empty; the
            // real database can hold a single value at its root.
            if (stored instanceof Map) {
                root.putAll((Map<String, Object>) stored);
            }
        } else {
            // Walks down, making the missing parents; the leaf's key then takes the value.
            TreeMap<String, Object> node = root;
            List<TreeMap<String, Object>> parents = new ArrayList<>();
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object child = node.get(key);
                if (!(child instanceof TreeMap)) {
                    child = new TreeMap<String, Object>();
                    node.put(key, child);
                }
                node = (TreeMap<String, Object>) child;
            }
            if (stored == null) {
                node.remove(path.get(path.size() - 1));
            } else {
                node.put(path.get(path.size() - 1), stored);
            }
            // Parents left without children disappear, as in Firebase.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        }
        for (Registration r : registrations) {
            if (!Objects.equals(r.last, copy(read(r.path)))) {
                notify(r, read(r.path));
            }
        }
        if (done != null) {
            new Handler(Looper.getMainLooper()).post(() -> done.onComplete(null, ref));
        }
    }

    private void notify(Registration r, Object value) {
        r.last = copy(value);
        DataSnapshot snapshot = new DataSnapshot(copy(value));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r.active) {
                r.listener.onDataChange(snapshot);
            }
        });
    }

    private Object read(List<String> path) {
        Object node = root.isEmpty() ? null : root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private static Object normalize(Object value) {
        if (value instanceof Map || value instanceof Collection) {
            TreeMap<String, Object> node = new TreeMap<>();
            int i = 0;
            for (Object e : value instanceof Map ? ((Map<?, ?>) value).entrySet() : (Collection<?>) value) {
                String key = value instanceof Map ? String.valueOf(((Map.Entry<?, ?>) e).getKey()) : String.valueOf(i);
                Object child = normalize(value instanceof Map ? ((Map.Entry<?, ?>) e).getValue() : e);
                if (child != null) {
                    node.put(key, child);
                }
                i++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Plain objects are refused here; the real SDK stores their public fields and getters as
        // children.
        throw new DatabaseException("Can't store a " + value.getClass().getName());
    }

    /** What getValue() hands out: maps as HashMap, children keyed 0..n-1 as a list. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = (Map<String, Object>) value;
        Map<String, Object> map = new HashMap<>();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : node.entrySet()) {
            map.put(e.getKey(), copy(e.getValue()));
        }
        for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
            list.add(map.get(String.valueOf(i)));
        }
        // Only a full run of keys 0..n-1 becomes a list here. The real SDK also gives a list, with
        // null gaps, when all keys are integers and more than half of the keys from 0 to the
        // largest one have values.
        return list.size() == map.size() ? list : map;
    }
}
