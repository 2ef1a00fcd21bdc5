/*
 * An Application subclass that publishes itself as a static instance on creation and sends
 * analytics events to Firebase through that instance.
 */
package all.messenger.video;

import all.messenger.video.util.AppUtils;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: it keeps itself as the static instance and gives AppUtils a context before any
 * activity runs.
 */
public class AnalyticsApplication extends Application {
    private static AnalyticsApplication instance;

    public static AnalyticsApplication getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getAnalytics() {
        // Reads the stored instance, so a call made before onCreate passes null as the context.
        return FirebaseAnalytics.getInstance(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.setContext(this);
    }

    public void logEvent(String event, Bundle params) {
        getAnalytics().logEvent(event, params);
    }
}
