// Stand-in for Google Sign-In's entry point (the services are not served here).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The sign-in Intent has the action ACTION_SIGN_IN; whatever answers it returns the chosen
 * account in the result Intent's extras (see createResultIntent). No account means the user left.
 */
public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_DISPLAY_NAME = "displayName";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String accountId = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);
        if (accountId == null) {
            // A missing account fails with CANCELED, while real sign-in reports a user's cancel as
            // SIGN_IN_CANCELLED.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "No account chosen")));
        }
        // The ID token is the extras joined by |, not a signed token.
        return Tasks.forResult(new GoogleSignInAccount(accountId + "|" + data.getStringExtra(EXTRA_EMAIL)
            + "|" + data.getStringExtra(EXTRA_DISPLAY_NAME)));
    }

    /** Builds the result Intent of a sign-in in which the user chose this account. */
    public static Intent createResultIntent(String accountId, String email, String displayName) {
        return new Intent()
            .putExtra(EXTRA_ACCOUNT_ID, accountId)
            .putExtra(EXTRA_EMAIL, email)
            .putExtra(EXTRA_DISPLAY_NAME, displayName);
    }
}
