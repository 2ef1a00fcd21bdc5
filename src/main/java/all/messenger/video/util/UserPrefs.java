/*
 * Reads and writes values in the private "USER_PREF" shared-preferences file, with a fixed key for
 * the user's country. The outer class's static methods forward to the one accessor held in
 * companion. That accessor reopens the file from the given context on every call.
 */
package all.messenger.video.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPrefs {

    /**
     * Only the enclosing class can call the private constructor, so this is the single accessor
     * instance.
     */
    public static final UserPrefsAccessor companion = new UserPrefsAccessor();

    public static final String getCountry(Context context) {
        return companion.getCountry(context);
    }

    public static final String getPref(Context context, String key) {
        return companion.getPref(context, key);
    }

    public static final void putPref(Context context, String key, String value) {
        companion.putPref(context, key, value);
    }

    public static final void setCountry(Context context, String country) {
        companion.setCountry(context, country);
    }

    public static final class UserPrefsAccessor {
        private UserPrefsAccessor() {
        }

        public final String getPref(Context context, String key) {
            // Returns null when nothing has been stored under key.
            return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString(key, null);
        }

        public final void putPref(Context context, String key, String value) {
            SharedPreferences.Editor edit = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            // apply() updates the in-memory values at once and writes to disk asynchronously.
            edit.apply();
        }

        public final boolean getInAppFlag(Context context) {
            // Returns false when PREF_IN_APP was never set. Unlike the other accessors, this one
            // has no static forwarder on the outer class.
            return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getBoolean("PREF_IN_APP", false);
        }

        public final String getCountry(Context context) {
            return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("USER_COUNTRY", null);
        }

        public final void setCountry(Context context, String country) {
            SharedPreferences.Editor edit = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
            edit.putString("USER_COUNTRY", country);
            edit.apply();
        }
    }
}
