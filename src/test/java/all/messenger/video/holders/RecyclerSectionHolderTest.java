/*
 * Checks the rv section block: its header and show-more control, the limit on how many items its
 * inner list shows, the layout manager and column count each type gives, and where the show-more
 * control leads. Every section wraps the same three app blocks, so only the section fields change
 * from row to row.
 */
package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;

public class RecyclerSectionHolderTest extends Blocks {
    /**
     * Three app3 blocks, shared by every section in this file.
     */
    private static final String APPS = "'data':[{'ty':'app3','name':'A'},{'ty':'app3','name':'B'},{'ty':'app3','name':'C'}]";

    @Test
    public void showMoreOpensTheWholeSection() {
        // With limit 2, showMoreText and no link, the inner list is cut to two and the show-more
        // control opens the whole block in RecyclerActivity.
        UniversalRecyclerView list = homeList("{'ty':'rv','header':'Top','type':'v','limit':2,'showMoreText':'All',"
                + APPS + "}");
        View section = holderAt(list, 0).itemView;
        UniversalRecyclerView inner = section.findViewById(R.id.unit_rv);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertEquals("Top", text(section, R.id.header_rv));
        assertEquals("All", text(section, R.id.view_all));
        Intent intent = tap(section.findViewById(R.id.view_all));
        assertEquals("RecyclerActivity", opened(intent));
        // The full block is passed, with all three apps, not just the two shown.
        assertEquals(list.getBlocks().get(0).toString(), intent.getStringExtra("data"));
    }

    @Test
    public void sectionLayoutLimitAndLinks() {
        // One section per case, read back by position: 0 horizontal, 1 to 4 grids, 5 link, 6 link
        // plus deeplink, 7 staggered, 8 no type.
        UniversalRecyclerView list = homeList("{'ty':'rv','type':'h'," + APPS + "},{'ty':'rv','type':'g'," + APPS + "},"
                + "{'ty':'rv','type':'g','spanCount':2," + APPS + "},{'ty':'rv','type':'v'," + APPS + "},"
                + "{'ty':'rv','type':'x','spanCount':5," + APPS + "},"
                + "{'ty':'rv','type':'v','limit':1,'showAllLink':'https://all.example/'," + APPS + "},"
                + "{'ty':'rv','type':'v','limit':1,'showAllLink':'https://all.example/',"
                + "'showAllDeepLink':'https://app.example/p?in_chrome=true'," + APPS + "},"
                + "{'ty':'rv','type':'s'," + APPS + "},{'ty':'rv'," + APPS + "}");
        UniversalRecyclerView horizontal = holderAt(list, 0).itemView.findViewById(R.id.unit_rv);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) horizontal.getLayoutManager()).getOrientation());
        assertEquals(3, horizontal.getAdapter().getItemCount());
        // With no header and no showMoreText, both the header and the show-more control are
        // hidden.
        assertEquals(View.GONE, holderAt(list, 0).itemView.findViewById(R.id.view_all).getVisibility());
        assertEquals(View.GONE, holderAt(list, 0).itemView.findViewById(R.id.header_rv).getVisibility());
        // Expected columns for rows 1 to 4: g defaults to 4, g with spanCount 2 takes 2, v is a
        // one-column grid, and x takes its spanCount of 5.
        int[] spans = {4, 2, 1, 5};
        for (int i = 0; i < spans.length; i++) {
            UniversalRecyclerView grid = holderAt(list, i + 1).itemView.findViewById(R.id.unit_rv);
            assertEquals(spans[i], ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
        // With a limit and a showAllLink, the control opens the link in the in-app browser.
        Intent link = tap(holderAt(list, 5).itemView.findViewById(R.id.view_all));
        assertEquals("util.BrowserActivity", opened(link));
        assertEquals("https://all.example/", link.getStringExtra("url"));
        // When showAllDeepLink is set as well, it wins over the link and opens by VIEW.
        Intent deepLink = tap(holderAt(list, 6).itemView.findViewById(R.id.view_all));
        assertEquals("android.intent.action.VIEW https://app.example/p?in_chrome=true", opened(deepLink));
        // without a spanCount, the staggered and the default grid take 4 columns, as "g" does
        UniversalRecyclerView staggered = holderAt(list, 7).itemView.findViewById(R.id.unit_rv);
        assertEquals(4, ((StaggeredGridLayoutManager) staggered.getLayoutManager()).getSpanCount());
        UniversalRecyclerView grid = holderAt(list, 8).itemView.findViewById(R.id.unit_rv);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
