/*
 * Keeps one process-wide binding to the default browser's custom tabs service. initialize binds,
 * and on connection the browser is warmed up and a session is stored. prefetch uses that session
 * to announce urls. Both fields are static and shared, so prefetch does nothing until the service
 * has connected and again after it disconnects.
 */
package all.messenger.video;

import all.messenger.video.util.AppHelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Warms up the browser's custom tabs service so that links of the shown entries open faster.
 */
public final class AppInitializer {
    private static CustomTabsServiceConnection connection;
    private static CustomTabsSession session;

    private AppInitializer() {
    }

    /**
     * Binds once to the default browser's custom tabs service, when there is one; the connection
     * warms the browser up and keeps a session for prefetch.
     */
    public static void initialize(Activity activity) {
        Context context = activity.getApplicationContext();
        // Null means no browser offers the custom tabs service. The early return then leaves
        // connection null, so a later call can try again.
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (connection != null || packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0L);
                session = client.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                session = null;
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
            // Clearing the field after a failed bind lets the next initialize retry instead of
            // stopping at the guard above.
            connection = null;
        }
    }

    /**
     * Tells the browser the url may be opened soon. Does nothing before a session exists.
     */
    public static void prefetch(Context context, String url) {
        if (session != null && AppHelper.isNotEmpty(url)) {
            session.mayLaunchUrl(Uri.parse(url), null, null);
        }
    }
}
