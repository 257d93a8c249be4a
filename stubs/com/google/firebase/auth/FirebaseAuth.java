// Stands in for Firebase Auth: a sign-in service keeping its accounts (one per email) in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseUser> ACCOUNTS = new HashMap<>();
    private static final Set<String> DISABLED = new HashSet<>();
    private static FirebaseUser currentUser;
    /** Test hook: while true, every sign-in fails with a network error (FirebaseException). */
    public static volatile boolean unavailable;

    /** Test hook: forgets every account, disabled email and the signed-in user; the service is reachable. */
    public static synchronized void resetForTesting() {
        unavailable = false;
        ACCOUNTS.clear();
        DISABLED.clear();
        currentUser = null;
    }

    /** Test hook: sign-ins with this email fail from now on as a disabled account. */
    public static synchronized void disableForTesting(String email) {
        DISABLED.add(email);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            return currentUser;
        }
    }

    /**
     * Unlike Firebase, no auth-state listeners are told.
     */
    public void signOut() {
        synchronized (FirebaseAuth.class) {
            currentUser = null;
        }
    }

    /** Signs into the email's account, creating it on the first sign-in. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            // Firebase raises FirebaseNetworkException here; the stub raises its base class.
            if (unavailable) return Tasks.forException(new FirebaseException("A network error occurred."));
            try {
                String[] fields = credential.fields();
                FirebaseUser user = ACCOUNTS.get(fields[1]);
                if (DISABLED.contains(fields[1])) {
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_DISABLED", "The account of " + fields[1] + " is disabled.");
                }
                if (user != null && !user.providers.contains(credential.provider)) {
                    throw new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                            "An account already exists for " + fields[1] + " under another provider.", fields[1]);
                }
                if (user == null) {
                    user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), fields[2]);
                    user.providers.add(credential.provider);
                    ACCOUNTS.put(fields[1], user);
                }
                // Kept only in memory, so unlike Firebase the signed-in user is lost when the
                // process ends.
                currentUser = user;
                return Tasks.forResult(new AuthResult(user));
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        synchronized (FirebaseAuth.class) {
            FirebaseUser user = ACCOUNTS.get(email);
            return Tasks.forResult(new SignInMethodQueryResult(user == null ? new ArrayList<>() : new ArrayList<>(user.providers)));
        }
    }
}
