// Stands in for Firestore's DocumentReference: reads and writes one document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/**
 * Offers only collection, get and set with options, while Firestore's real reference also has
 * update and delete.
 */
public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String id) {
        return new CollectionReference(path + "/" + id);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> new DocumentSnapshot(FirebaseFirestore.read(path)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return FirebaseFirestore.run(() -> {
            FirebaseFirestore.write(path, FirebaseFirestore.toMap(data), !options.merge);
            return null;
        });
    }
}
