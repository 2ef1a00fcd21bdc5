/*
 * Builds the home screen from fake server config so block tests can inspect its rows. homeList
 * writes a one-tab tab_config that points at blocks_tab, writes the items under blocks_tab,
 * fetches the config and then launches HomeScreenTabActivity from the launcher intent, returning
 * its start_rv list. The other helpers read rows, register apps on the device and report what a
 * tap started.
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.AppTest;
import all.messenger.video.activities.HomeScreenTabActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.robolectric.RuntimeEnvironment;

/** Base of the block tests: opens the home screen on one config tab that holds the given blocks. */
public abstract class Blocks extends AppTest {
    /** The list of the only tab, whose config key holds items (JSON written with single quotes). */
    protected static UniversalRecyclerView homeList(String items) {
        return homeList(items, "");
    }

    protected static UniversalRecyclerView homeList(String items, String tabExtras) {
        // tabExtras is pasted inside the tab object after the data key, so it must start with a
        // comma: ",'x':1" gives {'name':'Blocks','data':'blocks_tab','x':1}, and the empty default
        // adds nothing.
        serverValue("tab_config", json("{'data':[{'name':'Blocks','data':'blocks_tab'" + tabExtras + "}]}"));
        serverValue("blocks_tab", json("{'items':[" + items + "]}"));
        // Both values are written before the fetch, and the fetch comes before the launch, so the
        // activity starts with this config in place.
        fetchConfig();
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return home.findViewById(R.id.start_rv);
    }

    protected static String json(String text) {
        // Every single quote becomes a double quote, so no value can hold an apostrophe: {'a':'b'}
        // becomes {"a":"b"}.
        return text.replace('\'', '"');
    }

    /** Scrolls the row into view and gives its holder. */
    protected static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll only takes effect on a layout pass, so without idling first a row not yet
        // laid out gives a null holder.
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Installs an app with a launcher activity, as the store would. */
    protected static void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Registering the package alone gives no launch intent. The MAIN/LAUNCHER filter on pkg +
        // ".Main" (com.installed.Main for com.installed) is what lets getLaunchIntentForPackage
        // find it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** What a started intent opens: the activity (its name under the app's package), or action and data. */
    protected static String opened(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName().replace("all.messenger.video.", "");
        }
        // An implicit intent gives its action and data joined by a space, and a missing part shows
        // as "null".
        return intent.getAction() + " " + intent.getDataString();
    }

    /** Taps the view and gives the next activity the app started (null if none). */
    protected static Intent tap(View view) {
        // Drains activities started earlier, so the intent returned is the one this click started.
        while (nextStarted() != null) { }
        view.performClick();
        idle();
        return nextStarted();
    }
}
