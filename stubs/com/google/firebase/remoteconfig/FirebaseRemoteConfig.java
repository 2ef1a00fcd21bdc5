// Stand-in for Firebase Remote Config (no server is contacted). Values "on the server" are put
// by a test or the start program: setServerValue(key, value); reset() forgets those and the
// shared instance (RemoteConfigManager keeps its own reference: clear it too). fetch() takes a
// copy of the server values, activateFetched() makes them active; getString/getBoolean read the
// active value, else the default, else "" / false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<String, String> serverValues = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static void setServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    public static void reset() {
        serverValues.clear();
        instance = null;
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    /**
     * The expiration is ignored: every call copies the current server values into a finished task,
     * where the library may reuse a cached fetch.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>(serverValues);
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : "";
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case gives true, where the library also accepts "1", "yes" or "on".
        return Boolean.parseBoolean(getString(key));
    }
}
