// Stands in for Firebase Crashlytics: keeps the user id in memory (static, for tests) and logs it.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public static String userId;
    /**
     * Starts false, while Crashlytics collects by default.
     */
    public static boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseCrashlytics", "user id " + id);
    }
}
