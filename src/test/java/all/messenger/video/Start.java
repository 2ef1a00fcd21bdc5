/*
 * Runs the app as a console walkthrough and asserts nothing. Each screen is built to resumed, its
 * main looper is advanced, and its visible text is printed. The next activity it started then
 * becomes the following screen, until none is started. The only state passed between screens is
 * the application's queue of started intents, which start drains after every screen.
 */
package all.messenger.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric. It launches the manifest's launcher activity,
 * or with -Dlink=URL opens DeeplinkActivity with that link as its data, follows each activity that
 * is started, lets the main looper run, and prints what each screen shows. It is left out of the
 * test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // An absent or empty link property chooses the launcher intent. Any other value opens
        // DeeplinkActivity with ACTION_VIEW and the parsed URI.
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity.class);
        while (intent != null) {
            // The class named by the intent's component is loaded by reflection, so only intents
            // with a component reach here. A class that is not an Activity fails in asSubclass.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Twenty rounds of 100 ms give 2 seconds of looper time for delayed posts. The short
            // real sleep between rounds lets background threads post back.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            print(activity);
            // Started intents are taken one at a time, and the first one with a component becomes
            // the next screen.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are implicit ones, such as views or shares meant for
            // other apps, so they are printed and skipped.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  (outside the app: " + intent + ")");
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        StringBuilder texts = new StringBuilder();
        walk(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
    }

    private static void walk(View view, StringBuilder out) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar) {
            out.append("  Toolbar: ").append(((Toolbar) view).getTitle()).append('\n');
        } else if (view instanceof TabLayout) {
            for (int i = 0; i < ((TabLayout) view).getTabCount(); i++) {
                out.append("  Tab: ").append(((TabLayout) view).getTabAt(i).getText()).append('\n');
            }
            return;
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Toolbars and text-bearing ViewGroups also fall through to here, so their children are
        // printed too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
