// Stands in for Firebase Analytics: records events and the user id in memory (static, for tests) and logs them.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();
    public static String userId;
    private static boolean enabled = true;

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        FirebaseAnalytics.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!enabled) return;
        events.add(new Pair<>(name, params));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseAnalytics", "user id " + id);
    }
}
