// Stands in for Firestore's FieldValue: a value the database works out when it writes the field.
package com.google.firebase.firestore;

import java.util.Date;

public class FieldValue {
    private final Long increment;

    private FieldValue(Long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** Stored as the java.util.Date of the write. */
    public static FieldValue serverTimestamp() {
        return new FieldValue(null);
    }

    Object resolve(Object current) {
        if (increment == null) return new Date();
        // A double field becomes a long here; Firestore adds to it as a double.
        return current instanceof Number ? ((Number) current).longValue() + increment : increment;
    }
}
