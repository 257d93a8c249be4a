// Stands in for Firestore's DocumentSnapshot: the fields of one document as read (none if it is missing).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Long getLong(String field) {
        // Looks the name up as one key; Firestore reads "a.b" as a nested path.
        Object value = data == null ? null : data.get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }

    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }
}
