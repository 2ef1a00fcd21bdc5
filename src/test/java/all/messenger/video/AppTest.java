/*
 * JUnit base class run under Robolectric. Before every test, resetAppState clears the app's static
 * singletons, caches and config so no test sees another's state. The static helpers drive the main
 * looper, launch activities and read which activity the app started. Subclasses set config with
 * serverValue, call fetchConfig, then launch screens and check nextStarted.
 */
package all.messenger.video;

import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.ads.AdManager;
import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.room.AppDatabase;
import all.messenger.video.room.noti_db.NotiDatabase;
import all.messenger.video.test.PendingTransactionDatabase;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.NativeAdLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: Robolectric keeps static state between tests, so each test starts from
 * a fresh app state (config, stand-ins, databases, shared context).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetAppState() throws Exception {
        // Config is cleared both in FirebaseRemoteConfig and in RemoteConfigManager, so the next
        // fetchConfig starts from nothing.
        FirebaseRemoteConfig.reset();
        RemoteConfigManager.setRemoteConfig(null);
        FirebaseInAppMessaging.reset();
        // Recorded analytics events are cleared so assertions see only this test's events.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
        NotiDatabase.setINSTANCE(null);
        AppDatabase.setINSTANCE(null);
        // Private static fields are cleared by reflection through setStatic.
        setStatic(PendingTransactionDatabase.class, "instance", null);
        setStatic(AdManager.class, "advertiser", null);
        NativeAdLoader.getNativeAds().clear();
        NativeAdLoader.setLoading(false);
        AdDisplayManager.instance = null;
        // The application is the default context; tests that need an activity as the context set
        // one themselves.
        AppUtils.setContext(RuntimeEnvironment.getApplication());
    }

    /** Sets a value on the remote config's server side, as the console would. */
    protected static void serverValue(String key, String value) {
        FirebaseRemoteConfig.setServerValue(key, value);
    }

    /** Lets the app's first config setup fetch and activate the server values, as at a start. */
    protected static void fetchConfig() {
        RemoteConfigManager.ensureRemoteConfig(RuntimeEnvironment.getApplication());
        // idle lets the fetch's posted callbacks run before the test reads any values.
        idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist when it is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper and gives background tasks (AsyncTask, Glide) time to post back. */
    protected static void idle() {
        // Ten rounds of 50 ms of looper time and 15 ms of real sleep. Work posted up to 500 ms
        // ahead runs, and real background threads get time to post their results.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final pass runs whatever is due at the current clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so successive calls
        // return successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Static field, so no target object is passed.
        field.set(null, value);
    }
}
