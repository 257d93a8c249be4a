// Stands in for Firebase Firestore: an in-memory document database shared by the whole process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /** Documents by path ("users/abc", "leaderboards/2024-01-01/scores/abc"): field name to value. */
    static final Map<String, Map<String, Object>> DOCS = new HashMap<>();
    /** Test hook: while true, every get, set and transaction fails with FirebaseFirestoreException. */
    public static volatile boolean unavailable;

    /** Test hook: empties the whole database. */
    public static synchronized void resetForTesting() {
        DOCS.clear();
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    public Task<Void> clearPersistence() {
        // Always succeeds at once here; Firestore fails this while the instance is in use.
        return Tasks.forResult(null);
    }

    /** Runs the function now; its writes are applied together, or not at all if one fails. */
    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        // Runs the function once, on the calling thread; Firestore may retry it when documents it
        // read change before commit.
        return run(() -> {
            Transaction transaction = new Transaction();
            T result = function.apply(transaction);
            transaction.commit();
            return result;
        });
    }

    static synchronized <T> Task<T> run(Callable<T> work) {
        if (unavailable) return Tasks.forException(new FirebaseFirestoreException("UNAVAILABLE: the service is unreachable"));
        try {
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** A copy of the document's fields, or null when it does not exist. */
    static synchronized Map<String, Object> read(String path) {
        Map<String, Object> doc = DOCS.get(path);
        return doc == null ? null : new HashMap<>(doc);
    }

    /** Writes the fields over the document's (or over nothing when replacing), resolving FieldValues. */
    static synchronized void write(String path, Map<String, Object> data, boolean replace) {
        Map<String, Object> doc = DOCS.get(path);
        if (doc == null || replace) DOCS.put(path, doc = new HashMap<>());
        for (Map.Entry<String, Object> field : data.entrySet()) {
            Object value = field.getValue();
            doc.put(field.getKey(), value instanceof FieldValue ? ((FieldValue) value).resolve(doc.get(field.getKey())) : value);
        }
    }

    /** A map as it is, or an object's public getters (getPlayerName() gives "playerName"). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) return (Map<String, Object>) data;
        Map<String, Object> map = new HashMap<>();
        for (Method method : data.getClass().getMethods()) {
            String name = method.getName();
            // Only get methods become fields here; Firestore's mapper also reads public fields and
            // boolean is methods.
            if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                    && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                try {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(data));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }
}
