// Stands in for Firebase Auth's error for an email that already has an account under another provider.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    /**
     * Lacks getUpdatedCredential.
     */
    private final String email;

    public FirebaseAuthUserCollisionException(String errorCode, String message, String email) {
        super(errorCode, message);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
