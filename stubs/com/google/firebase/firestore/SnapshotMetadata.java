// Stands in for Firestore's SnapshotMetadata: the stand-in always reads from the server, never a cache.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    public boolean isFromCache() {
        return false;
    }
}
