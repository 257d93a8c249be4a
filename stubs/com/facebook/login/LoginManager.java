// Stand-in for Facebook Login's login manager (the SDK is not served here).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Starts the login as an Intent with the action ACTION_LOGIN for REQUEST_CODE; whatever answers
 * returns the account in the result Intent (createResultIntent) or an error (createErrorIntent).
 * The stand-in keeps no session.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN";
    public static final int REQUEST_CODE = 20020;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_DISPLAY_NAME = "displayName";
    private static final String EXTRA_ERROR = "error";
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            String accountId = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (accountId == null) {
                callback.onError(new FacebookException("No account in the login result"));
            } else {
                // Unlike the SDK, the result carries no granted or declined permissions.
                callback.onSuccess(new LoginResult(new AccessToken(accountId + "|"
                    + data.getStringExtra(EXTRA_EMAIL) + "|" + data.getStringExtra(EXTRA_DISPLAY_NAME))));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Unlike the SDK's own login screen, this plain Intent is answered only by an activity
        // handling ACTION_LOGIN.
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Does nothing, while the SDK's logOut clears the current access token and profile.
     */
    public void logOut() {
    }

    /** Builds the result Intent (with RESULT_OK) of a login in which the user chose this account. */
    public static Intent createResultIntent(String accountId, String email, String displayName) {
        return new Intent()
            .putExtra(EXTRA_ACCOUNT_ID, accountId)
            .putExtra(EXTRA_EMAIL, email)
            .putExtra(EXTRA_DISPLAY_NAME, displayName);
    }

    /** Builds the result Intent of a login that failed with this message. */
    public static Intent createErrorIntent(String message) {
        return new Intent().putExtra(EXTRA_ERROR, message);
    }
}
