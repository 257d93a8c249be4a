// Stands in for Firebase Auth's FirebaseUser: one account of the stand-in sign-in service.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    /** Provider ids ("google.com", "facebook.com") that sign into this account. */
    final Set<String> providers = new LinkedHashSet<>();

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Adds the credential's provider, so it signs into this account from now on. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        try {
            credential.fields();
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
        synchronized (FirebaseAuth.class) {
            // Unlike Firebase, no error for an already linked provider or a credential owned by
            // another account.
            providers.add(credential.provider);
        }
        return Tasks.forResult(new AuthResult(this));
    }
}
