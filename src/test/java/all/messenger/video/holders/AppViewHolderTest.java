/*
 * Robolectric tests that build a home list from JSON blocks, tap rows through the Blocks helpers
 * and check which screen or intent each tap starts. The first test follows one web app through two
 * taps and its use counter. The second walks six block types through their order of choices, then
 * reads the toast and the use counts the taps left behind.
 */
package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import all.messenger.video.test.PendingTransactionHelper;
import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppViewHolderTest extends Blocks {
    @Test
    public void tappingAnAppOpensItAndCountsTheUse() {
        // A web app block: is_web_view sends its url to the in-app browser.
        UniversalRecyclerView list = homeList("{'ty':'app','name':'Web','url':'https://w.example/','is_web_view':true}");
        // No use is stored before the first tap, so the counter shows the first-use text.
        assertEquals("Try me", text(holderAt(list, 0).itemView, R.id.unit_count));
        Intent intent = tap(holderAt(list, 0).itemView);
        assertEquals("util.BrowserActivity", opened(intent));
        assertEquals("https://w.example/", intent.getStringExtra("url"));
        // Each tap adds one to the count kept for the block, giving 1 and then 2.
        assertEquals("Used 1 X", text(holderAt(list, 0).itemView, R.id.unit_count));
        tap(holderAt(list, 0).itemView);
        assertEquals("Used 2 X", text(holderAt(list, 0).itemView, R.id.unit_count));
    }

    @Test
    public void entryOpensInstalledAppThenBrowserThenUrlThenDeeplinkThenStore() {
        // Only com.installed counts as installed; com.missing resolves to nothing, so its blocks
        // fall through to the store.
        installApp("com.installed");
        UniversalRecyclerView list = homeList(
                "{'ty':'app3','appId':'com.installed','url':'https://a.example/','is_web_view':true},"
                + "{'ty':'app2','url':'https://b.example/','is_web_view':true,'deeplink':'https://d.example/p?in_chrome=true'},"
                + "{'ty':'app_ad','url':'https://c.example/','deeplink':'https://d.example/p?in_chrome=true','appId':'com.missing'},"
                + "{'ty':'native','deeplink':'https://d.example/p?in_chrome=true','appId':'com.missing'},"
                + "{'ty':'promo','appId':'com.missing','message':'Get it'},"
                + "{'ty':'pager','tag':'p','data':[{'url':'https://e.example/'}]}");
        // One expected target per block, in list order: an installed app wins over its url,
        // is_web_view wins over a deeplink, a plain url opens by VIEW, an in_chrome deeplink opens
        // by VIEW, a missing app opens its market page, and a pager page opens its own url.
        String[] expected = {"com.installed.Main", "util.BrowserActivity", "android.intent.action.VIEW https://c.example/",
                "android.intent.action.VIEW https://d.example/p?in_chrome=true",
                "android.intent.action.VIEW market://details?id=com.missing", "android.intent.action.VIEW https://e.example/"};
        for (int i = 0; i < expected.length; i++) {
            View row = holderAt(list, i).itemView;
            // The native, promo and pager rows react on an inner view, not on the row itself.
            View target = i == 3 ? row.findViewById(R.id.ad_call_to_action) : i == 4 ? row.findViewById(R.id.promo_image)
                    : i == 5 ? ((ViewGroup) row.findViewById(R.id.unit_view_pager)).getChildAt(0) : row;
            assertEquals("entry " + i, expected[i], opened(tap(target)));
        }
        // The promo block's message is shown when its missing app sends the user to the store.
        assertEquals("Get it", ShadowToast.getTextOfLatestToast());
        // Launching the installed app still counts one use, stored under the block's url.
        assertEquals(1, PendingTransactionHelper.getPendingTransaction(RuntimeEnvironment.getApplication(), "https://a.example/").data);
        // A tap that only followed a deeplink leaves no count under that link.
        assertNull(PendingTransactionHelper.getPendingTransaction(RuntimeEnvironment.getApplication(), "https://d.example/p?in_chrome=true"));
    }
}
