// Stand-in for Google Sign-In's signed-in account (the services are not served here).
package com.google.android.gms.auth.api.signin;

/** The account chosen in a sign-in; its ID token is "<accountId>|<email>|<displayName>". */
public class GoogleSignInAccount {

    /**
     * Lacks getEmail, getId and getDisplayName.
     */
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
