// Stands in for Firestore's CollectionReference: a collection path, queryable, holding documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, null, Direction.ASCENDING, Long.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
