// Stands in for Firestore's Transaction: reads now, buffers writes, and commits them all or none.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private static class Write {
        final String path;
        final Map<String, Object> data;
        final boolean replace;
        final boolean update;

        Write(String path, Map<String, Object> data, boolean replace, boolean update) {
            this.path = path;
            this.data = data;
            this.replace = replace;
            this.update = update;
        }
    }

    private final List<Write> writes = new ArrayList<>();

    Transaction() {
    }

    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        // Allowed after writes here; Firestore fails a read that follows a write in the same
        // transaction.
        return new DocumentSnapshot(FirebaseFirestore.read(ref.path));
    }

    public Transaction set(DocumentReference ref, Object data) {
        writes.add(new Write(ref.path, FirebaseFirestore.toMap(data), true, false));
        return this;
    }

    public Transaction set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(new Write(ref.path, FirebaseFirestore.toMap(data), !options.merge, false));
        return this;
    }

    public Transaction update(DocumentReference ref, Map<String, Object> data) {
        // Field names stay literal keys here; Firestore's update reads "a.b" as a nested field.
        writes.add(new Write(ref.path, data, false, true));
        return this;
    }

    /** Fails, writing nothing, if an update names a document that neither exists nor is written before it. */
    void commit() throws FirebaseFirestoreException {
        Set<String> written = new HashSet<>();
        for (Write write : writes) {
            if (write.update && !written.contains(write.path) && FirebaseFirestore.read(write.path) == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: no document to update: " + write.path);
            }
            written.add(write.path);
        }
        for (Write write : writes) FirebaseFirestore.write(write.path, write.data, write.replace);
    }
}
