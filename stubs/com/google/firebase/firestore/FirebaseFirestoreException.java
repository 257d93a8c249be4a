// Stands in for Firestore's error type: a read, write or transaction that failed.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Carries no error code, unlike Firestore's, which takes one.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
