/*
 * Checks that share and rate in both the toolbar menu and the drawer start the same intents, and
 * that contact_us opens a mail chooser. share_msg from config is prefixed to the package name in
 * the shared text.
 */
package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;

import all.messenger.video.AppTest;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class HomeScreenShareTest extends AppTest {
    /**
     * Runs the item's handler and returns the next started intent. If none was started it returns
     * null, which makes the following getAction throw.
     */
    private static Intent tap(Menu menu, int item) {
        menu.performIdentifierAction(item, 0);
        return nextStarted();
    }

    @Test
    public void shareRateAndContactStartTheirIntents() {
        serverValue("share_msg", "Try this: ");
        fetchConfig();
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, new Intent());
        String market = "market://details?id=" + home.getPackageName();
        Menu options = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // One pass per menu: menu == options picks the toolbar ids on the first pass and the
        // drawer ids on the second.
        for (Menu menu : new Menu[] {options, drawer}) {
            Intent share = tap(menu, menu == options ? R.id.action_share : R.id.share_nav);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The chooser wraps the actual send intent in EXTRA_INTENT.
            Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // Example: share_msg "Try this: " followed directly by the package name, with nothing
            // added between.
            assertEquals("Try this: " + home.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
            Intent rate = tap(menu, menu == options ? R.id.action_rateus : R.id.rate_us_nav);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // Rate opens the market details URI for this package.
            assertEquals(market, rate.getDataString());
        }
        // contact_us also goes through a chooser whose wrapped intent is a SENDTO with a mailto
        // address.
        Intent contact = tap(drawer, R.id.contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:contact@mail.example", contact.getDataString());
    }
}
