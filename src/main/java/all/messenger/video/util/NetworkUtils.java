/*
 * Checks connectivity through ConnectivityManager and logs each outcome under a debug tag.
 */
package all.messenger.video.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {
    private static final String TAG = "d";
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network info means the device is offline, so false is returned.
        if (netInfo == null ) {
            Log.d(TAG, "no internet connection");
            return false;
        } else {
            if (netInfo.isConnected()) {
                Log.d(TAG, " internet connection available...");
                return true;
            } else {
                Log.d(TAG, " internet connection");
                return true;
            }
        }
    }
}
