/*
 * Checks how notification taps are recorded and shown. A tap through DeeplinkActivity, or a
 * launcher intent carrying title and text extras, is expected to add an entry. Once an entry
 * exists, the notification icon in the home toolbar turns visible. CustomActivity lists the
 * entries in arrival order until the delete confirmation empties the store. A second test
 * recreates the home screen to check that a launch link is followed once and its entry is kept.
 * The helpers launch, nextStarted and idle are inherited from AppTest.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.util.NotificationStore;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NotificationsTest extends AppTest {
    /**
     * Reads the visibility of the notification action in the toolbar menu. findItem is used
     * without a null check, so a menu lacking R.id.action_noti throws here.
     */
    private static boolean notiIconShown(HomeScreenTabActivity home) {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        return menu.findItem(R.id.action_noti).isVisible();
    }

    /**
     * Returns the text of view id inside the row-th attached child. Children are laid-out views,
     * not adapter positions, so this matches the adapter only while every row is on screen.
     */
    private static String rowText(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void launchIsSavedListedThenCleared() {
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, new Intent());
        // A fresh app has no saved notifications, so the icon starts hidden.
        assertFalse(notiIconShown(home));

        Intent tap = new Intent(RuntimeEnvironment.getApplication(), DeeplinkActivity.class)
                .putExtra("title", "Sale").putExtra("text", "Half price");
        // DeeplinkActivity is expected to finish itself right after recording the tap.
        assertTrue(launch(DeeplinkActivity.class, tap).isFinishing());
        Intent fromTray = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName())
                .putExtra("title", "News").putExtra("text", "Read it");
        // Relaunching home with the tray intent records a second entry and builds a new menu, so
        // the icon check reads the new activity.
        home = launch(HomeScreenTabActivity.class, fromTray);
        assertTrue(notiIconShown(home));

        shadowOf(home).clickMenuItem(R.id.action_noti);
        // Clicking the icon starts CustomActivity, and nextStarted hands that intent to launch.
        CustomActivity list = launch(CustomActivity.class, nextStarted());
        RecyclerView rows = list.findViewById(R.id.start_rv);
        // Two entries in arrival order: Sale from DeeplinkActivity at row 0, then News from the
        // tray intent at row 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sale", rowText(rows, 0, R.id.notif_item_title));
        assertEquals("Half price", rowText(rows, 0, R.id.notif_item_desc));
        assertEquals("News", rowText(rows, 1, R.id.notif_item_title));

        shadowOf(list).clickMenuItem(R.id.action_delete);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // next_button confirms the dialog. idle lets the deletion run before the store count is
        // read.
        ask.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(0, NotificationStore.getCount(list));
        assertTrue(list.isFinishing());

        // With the store empty, opening the list again finishes at once and shows a toast instead
        // of an empty list.
        CustomActivity empty = launch(CustomActivity.class, CustomActivity.newNotificationsIntent(list));
        assertTrue(empty.isFinishing());
        assertEquals("No Notifications Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreenDoesNotFollowItsLaunchAgain() {
        Intent fromTray = new Intent(RuntimeEnvironment.getApplication(), HomeScreenTabActivity.class)
                .putExtra("title", "News").putExtra("text", "Read it").putExtra("deep_link", "https://app.example/other/page");
        // setup drives the activity to resumed, and along the way the deep_link extra is followed
        // by starting an activity with it as data.
        ActivityController<HomeScreenTabActivity> home = Robolectric.buildActivity(HomeScreenTabActivity.class, fromTray).setup();
        assertEquals("https://app.example/other/page", nextStarted().getDataString());
        // recreate keeps the same intent, so a second follow would appear as another started
        // activity. The null below shows it does not happen, and the count of 1 shows the entry is
        // not stored twice.
        home.recreate();
        idle();
        assertEquals(null, nextStarted());
        assertEquals(1, NotificationStore.getCount(home.get()));
    }
}
