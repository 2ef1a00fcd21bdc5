// Stand-in for Firebase's FirebaseRemoteConfigInfo: the settings the config was given.
package com.google.firebase.remoteconfig;

/**
 * Lacks the library's fetch time and status.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }
}
