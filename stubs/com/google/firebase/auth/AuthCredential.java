// Stands in for Firebase Auth's AuthCredential: a provider id and the token its sign-in service gave.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    /** The token's fields: account id, email, display name ("<accountId>|<email>|<displayName>"). */
    String[] fields() throws FirebaseAuthInvalidCredentialsException {
        // Only tokens with exactly three |-separated fields pass, e.g. "a|b" fails.
        String[] fields = token == null ? new String[0] : token.split("\\|", -1);
        if (fields.length != 3) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The " + provider + " credential is malformed.");
        }
        return fields;
    }
}
