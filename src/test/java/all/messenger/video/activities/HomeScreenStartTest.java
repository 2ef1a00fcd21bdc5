/*
 * Tests how the home screen builds itself from config at launch. tab_config decides the tabs and
 * hides the strip when only one exists. toolbar_color paints the toolbar and the drawer header.
 * Without config, the two default tabs and the default colour show. It also checks that
 * tab_position picks a page on creation and on a new intent. Finally, an in-app message click must
 * route back to home with the tab its link names.
 */
package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import all.messenger.video.AppTest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeScreenStartTest extends AppTest {
    /**
     * Starts home with the package's launcher intent, as a tap on the app icon would.
     */
    private static HomeScreenTabActivity launchFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(HomeScreenTabActivity.class, launch);
    }

    private static int colour(View view) {
        // The background must be a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void launcherOpensHomeWithConfiguredTabs() {
        serverValue("toolbar_color", "#112233");
        serverValue("tab_config", "{\"data\":[{\"name\":\"Only\",\"data\":\"home_screen\"}]}");
        fetchConfig();
        HomeScreenTabActivity home = launchFromLauncher();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        // With one tab there is nothing to switch between, so the strip is hidden.
        assertEquals(View.GONE, tabs.getVisibility());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#112233"), colour(toolbar));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Header view 0 is the drawer header, which gets the same colour as the toolbar.
        assertEquals(Color.parseColor("#112233"), colour(drawer.getHeaderView(0)));
        assertTrue(drawer.getMenu().findItem(R.id.share_nav).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
    }

    @Test
    public void withoutConfigTheDefaultTabsAndColourShow() {
        HomeScreenTabActivity home = launchFromLauncher();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Without a served toolbar_color, the default #3BB9FF applies.
        assertEquals(Color.parseColor("#3BB9FF"), colour(home.findViewById(R.id.toolbar)));
    }

    @Test
    public void tabPositionExtraSelectsThatTabOrTheFirst() {
        ActivityController<HomeScreenTabActivity> controller = Robolectric.buildActivity(
                HomeScreenTabActivity.class, new Intent().putExtra("tab_position", 1)).setup();
        idle();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // newIntent delivers position 2 to the running activity. With only the two default tabs
        // that index is out of range, so the first tab is chosen.
        controller.newIntent(new Intent().putExtra("tab_position", 2));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void inAppMessageClickRoutesItsLink() {
        launchFromLauncher();
        // Messages must not be suppressed once home is up, or no click could reach the app.
        assertFalse(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        // Simulates a tap on an in-app message with this action URL. page=1 is expected to become
        // tab_position 1 on a new home intent.
        FirebaseInAppMessaging.getInstance().clickMessage("https://app.example/open?page=1");
        Intent opened = nextStarted();
        assertEquals(HomeScreenTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tab_position", -1));
    }
}
