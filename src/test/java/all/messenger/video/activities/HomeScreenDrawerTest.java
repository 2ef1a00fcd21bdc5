/*
 * Tests the home screen's navigation drawer against configured values. The helper home resets app
 * state, serves nav_app_promo and in_purchase, fetches config and writes PREF_IN_APP before
 * launching. This lets each home screen read a chosen combination. One test taps every drawer item
 * and checks the screen or intent it starts. The other checks which items are shown and how the
 * promo entries name them.
 */
package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import all.messenger.video.AppTest;
import all.messenger.video.CustomActivity;
import all.messenger.video.FactsActivity;
import all.messenger.video.util.BrowserActivity;

import android.content.Intent;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeScreenDrawerTest extends AppTest {
    /**
     * Template for nav_app_promo: the first %s fills enabled, the second fills the comma-separated
     * entries of data.
     */
    private static final String PROMO = "{\"enabled\":%s,\"policyUrl\":\"https://policy.example/p\",\"data\":[%s]}";
    /**
     * Entries with is_web_view true are expected to open through an intent carrying the url extra.
     */
    private static final String ALPHA = "{\"name\":\"Alpha\",\"url\":\"https://alpha.example/\",\"is_web_view\":true}";
    private static final String BETA = "{\"name\":\"Beta\",\"url\":\"https://beta.example/\",\"is_web_view\":true}";

    /** A fresh app whose config has the given nav_app_promo and in_purchase values, then the home screen. */
    private HomeScreenTabActivity home(String promo, String inPurchase, boolean inAppFlag) throws Exception {
        // Resetting first gives each call a fresh config and fresh preferences, which lets one
        // test build several home screens.
        resetAppState();
        serverValue("nav_app_promo", promo);
        serverValue("in_purchase", inPurchase);
        fetchConfig();
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit()
                .putBoolean("PREF_IN_APP", inAppFlag).commit();
        return launch(HomeScreenTabActivity.class, new Intent());
    }

    private static Menu drawer(HomeScreenTabActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    private static Intent tap(HomeScreenTabActivity home, int item) {
        // performIdentifierAction runs the item's selection handler as a tap would, then the next
        // started intent is returned, or null if none.
        drawer(home).performIdentifierAction(item, 0);
        return nextStarted();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        HomeScreenTabActivity home = home(String.format(PROMO, "true", ALPHA + "," + BETA), "true", false);
        tap(home, R.id.action_games_nav);
        // The games item switches the pager to its second page instead of starting an activity, so
        // the returned intent is ignored.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(FactsActivity.class.getName(), tap(home, R.id.daily_fact_nav).getComponent().getClassName());
        Intent notifications = tap(home, R.id.notification_nav);
        assertEquals(CustomActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals("https://alpha.example/", tap(home, R.id.app_1_nav).getStringExtra("url"));
        assertEquals("https://beta.example/", tap(home, R.id.app_2_nav).getStringExtra("url"));
        Intent policy = tap(home, R.id.policy_nav);
        assertEquals(BrowserActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://policy.example/p", policy.getStringExtra("url"));
        // With in_purchase true, ad_free is expected to log an event named IAP.
        tap(home, R.id.ad_free);
        assertTrue(analyticsEvents().contains("IAP"));
    }

    private static String analyticsEvents() {
        // The events field holds what was logged. String.valueOf lets contains run even when it is
        // null.
        return String.valueOf(com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events);
    }

    @Test
    public void navMenuFollowsPromoEntriesEnabledAndInAppFlag() throws Exception {
        // Promo enabled with two entries and in_purchase false: both slots take their entry names,
        // ad_free is hidden, and contact_us stays hidden while the in-app flag is false.
        Menu menu = drawer(home(String.format(PROMO, "true", ALPHA + "," + BETA), "false", false));
        assertEquals("Alpha", menu.findItem(R.id.app_1_nav).getTitle().toString());
        assertEquals("Beta", menu.findItem(R.id.app_2_nav).getTitle().toString());
        assertTrue(menu.findItem(R.id.app_2_nav).isVisible());
        assertFalse(menu.findItem(R.id.ad_free).isVisible());
        assertFalse(menu.findItem(R.id.contact_us).isVisible());

        // One entry hides the second slot, and in_purchase true shows ad_free.
        menu = drawer(home(String.format(PROMO, "true", ALPHA), "true", false));
        assertTrue(menu.findItem(R.id.app_1_nav).isVisible());
        assertFalse(menu.findItem(R.id.app_2_nav).isVisible());
        assertTrue(menu.findItem(R.id.ad_free).isVisible());

        // Disabled promo hides both slots. The in-app flag set hides ad_free even with in_purchase
        // true, and shows contact_us.
        menu = drawer(home(String.format(PROMO, "false", ALPHA + "," + BETA), "true", true));
        assertFalse(menu.findItem(R.id.app_1_nav).isVisible());
        assertFalse(menu.findItem(R.id.app_2_nav).isVisible());
        assertFalse(menu.findItem(R.id.ad_free).isVisible());
        assertTrue(menu.findItem(R.id.contact_us).isVisible());

        // Enabled but with an empty data array, both slots stay hidden.
        menu = drawer(home(String.format(PROMO, "true", ""), "false", false));
        assertFalse(menu.findItem(R.id.app_1_nav).isVisible());
        assertFalse(menu.findItem(R.id.app_2_nav).isVisible());
    }
}
