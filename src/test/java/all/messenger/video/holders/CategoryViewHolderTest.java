/*
 * Tests how category rows act on a tap. The first test checks that plain, cat2 and grad rows hand
 * their own block JSON to CustomActivity, and that an isPager row sends its tabs as a TabConfig to
 * PagerActivity. The second checks otherThing rows, which skip the category screen and act on
 * their url, deeplink or appId instead.
 */
package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;

import all.messenger.video.CustomActivity;
import all.messenger.video.models.TabConfig;
import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;

public class CategoryViewHolderTest extends Blocks {
    @Test
    public void categoryTapOpensCategoryOrPagerScreen() throws Exception {
        UniversalRecyclerView list = homeList("{'ty':'cat','name':'Birds','visible':true,'type':'v','data':[]},"
                + "{'ty':'cat','name':'Paged','visible':true,'isPager':true,"
                + "'tabs':{'data':[{'name':'One','data':'x'},{'name':'Two','data':'y'}]}},"
                + "{'ty':'cat2','name':'Fish','visible':true},{'ty':'grad','name':'Cats','visible':true}");
        Intent cat = tap(holderAt(list, 0).itemView);
        assertEquals("CustomActivity", opened(cat));
        // The extra carries the block exactly as the list holds it, so the two strings compare
        // equal.
        assertEquals(list.getBlocks().get(0).toString(), cat.getStringExtra(CustomActivity.catResponseExtra));
        Intent pager = tap(holderAt(list, 1).itemView);
        assertEquals("activities.PagerActivity", opened(pager));
        // The tabs JSON arrives parsed and in order: index 1 is the tab named Two.
        TabConfig tabs = pager.getParcelableExtra("data");
        assertEquals("Two", tabs.getData().get(1).getName());
        // Rows 2 and 3 are cat2 and grad, which open the category screen just as a plain cat does.
        for (int i = 2; i < 4; i++) {
            Intent other = tap(holderAt(list, i).itemView);
            assertEquals("CustomActivity", opened(other));
            assertEquals(list.getBlocks().get(i).toString(), other.getStringExtra(CustomActivity.catResponseExtra));
        }
    }

    @Test
    public void otherThingActsOnUrlDeeplinkOrAppId() {
        installApp("com.installed");
        // Shared fields for every block below; otherThing turns off the category screen.
        String other = "'visible':true,'otherThing':true,";
        UniversalRecyclerView list = homeList("{'ty':'cat'," + other + "'url':'https://u.example/','appId':'com.installed'},"
                + "{'ty':'cat'," + other + "'deeplink':'https://app.example/x'},"
                + "{'ty':'cat'," + other + "'appId':'com.installed'},"
                + "{'ty':'cat2'," + other + "'appId':'com.missing'},"
                + "{'ty':'grad'," + other + "'deeplink':'https://d.example/p?in_web_view=true'},"
                + "{'ty':'grad'," + other + "'appId':'com.missing'}");
        // A url wins over an installed appId, a deeplink without a flag opens by VIEW, an
        // installed appId launches the app, a missing one opens its market page, and an
        // in_web_view deeplink opens the in-app browser, for cat, cat2 and grad alike.
        String[] expected = {"util.BrowserActivity", "android.intent.action.VIEW https://app.example/x",
                "com.installed.Main", "android.intent.action.VIEW market://details?id=com.missing",
                "util.BrowserActivity", "android.intent.action.VIEW market://details?id=com.missing"};
        for (int i = 0; i < expected.length; i++) {
            Intent intent = tap(holderAt(list, i).itemView);
            assertEquals("block " + i, expected[i], opened(intent));
        }
    }
}
