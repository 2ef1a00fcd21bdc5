/*
 * Checks that a category marked isPager opens PagerActivity with one tab per entry in its tabs
 * data. Each tab reads its list from the config key named by its data field, and a single tab
 * hides the tab strip.
 */
package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.view.View;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class PagerActivityTest extends Blocks {
    private static PagerActivity openPager(String tabs) {
        // Only tab_one gets a served value, and only the first tab's content is checked.
        serverValue("tab_one", json("{'items':[{'ty':'app3','name':'In tab one'}]}"));
        UniversalRecyclerView home = homeList("{'ty':'cat','name':'Paged','visible':true,'isPager':true,'tabs':{'data':[" + tabs + "]}}");
        // Tapping the category row on the home list starts the pager, and tap returns that started
        // intent for launch.
        return launch(PagerActivity.class, tap(holderAt(home, 0).itemView));
    }

    @Test
    public void pagerCategoryShowsItsTabs() {
        PagerActivity pager = openPager("{'name':'One','data':'tab_one'},{'name':'Two','data':'tab_two'}");
        TabLayout tabs = pager.findViewById(R.id.screen_pager_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Two", tabs.getTabAt(1).getText().toString());
        UniversalRecyclerView first = pager.findViewById(R.id.start_rv);
        // findViewById returns the first start_rv in the tree, here the first tab's list showing
        // the item from tab_one.
        assertEquals("In tab one", text(holderAt(first, 0).itemView, R.id.app_name));
    }

    @Test
    public void oneTabHidesTheStrip() {
        TabLayout tabs = openPager("{'name':'One','data':'tab_one'}").findViewById(R.id.screen_pager_tabs);
        assertEquals(View.GONE, tabs.getVisibility());
    }
}
