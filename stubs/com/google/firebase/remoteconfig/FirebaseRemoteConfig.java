// Stands in for Firebase Remote Config: fetches the values a stand-in server holds (empty until published).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> SERVER = new HashMap<>();
    private static Map<String, String> fetched;
    private static Map<String, String> active = new HashMap<>();

    /** Test hook: the stand-in server publishes a value (null removes it); clients see it on their next fetch. */
    public static synchronized void publishForTesting(String key, String value) {
        if (value == null) SERVER.remove(key); else SERVER.put(key, value);
    }

    /** Test hook: empties the server and the client's fetched and active values. */
    public static synchronized void resetForTesting() {
        SERVER.clear();
        fetched = null;
        active = new HashMap<>();
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Accepted and kept by no one: the stand-in server answers every fetch, whatever the interval. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Never fails here; Remote Config's fetch can fail, for instance when offline.
        synchronized (FirebaseRemoteConfig.class) {
            fetched = new HashMap<>(SERVER);
        }
        return activate();
    }

    /** Makes the last fetched values active; true when that changed them. */
    public Task<Boolean> activate() {
        synchronized (FirebaseRemoteConfig.class) {
            // True only when the values differ here; Remote Config also gives true for newer
            // fetched values that are equal.
            boolean changed = fetched != null && !fetched.equals(active);
            if (fetched != null) active = fetched;
            fetched = null;
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        synchronized (FirebaseRemoteConfig.class) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
