/*
 * Checks RecyclerActivity, the screen that shows one list section in full. The first test follows
 * a section's view-all button from the home list. It expects the header as the toolbar title and
 * the section's inside layout. The second test opens the screen directly with a data extra and
 * maps each inside_type to the layout manager it should get. Blocks supplies json, homeList,
 * holderAt, tap and text.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RecyclerActivityTest extends Blocks {
    /**
     * Three app3 items written with single quotes, which json is relied on to turn into valid
     * JSON.
     */
    private static final String APPS = "'data':[{'ty':'app3','name':'A'},{'ty':'app3','name':'B'},{'ty':'app3','name':'C'}]";

    /**
     * Builds the intent by hand with the section as its data extra, so no home list is involved.
     */
    private static UniversalRecyclerView open(String section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecyclerActivity.class).putExtra("data", json(section));
        return launch(RecyclerActivity.class, intent).findViewById(R.id.start_rv);
    }

    @Test
    public void showMoreListsTheWholeSection() {
        // With limit 1 the home list shows one item, yet the opened screen must list all three, so
        // row 2 holds C.
        UniversalRecyclerView home = homeList("{'ty':'rv','header':'Top apps','type':'h','limit':1,"
                + "'inside_type':'g','inside_span_count':2," + APPS + "}");
        RecyclerActivity screen = launch(RecyclerActivity.class, tap(holderAt(home, 0).itemView.findViewById(R.id.view_all)));
        assertEquals("Top apps", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        UniversalRecyclerView list = screen.findViewById(R.id.start_rv);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("C", text(holderAt(list, 2).itemView, R.id.app_name));
    }

    @Test
    public void insideTypeChoosesTheLayout() {
        LinearLayoutManager horizontal = (LinearLayoutManager) open("{'header':'H','inside_type':'h'," + APPS + "}").getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, horizontal.getOrientation());
        String[] types = {"'inside_type':'v','inside_span_count':3,", "'inside_type':'x','inside_span_count':3,", "'inside_type':'g',"};
        // Expected spans in order: v gives a one-column grid even with span 3, x gives a grid
        // using inside_span_count 3, and g without a count gives 1.
        int[] spans = {1, 3, 1};
        for (int i = 0; i < types.length; i++) {
            GridLayoutManager grid = (GridLayoutManager) open("{'header':'H'," + types[i] + APPS + "}").getLayoutManager();
            // The type string is the assertion message, so a failure names which case broke.
            assertEquals(types[i], spans[i], grid.getSpanCount());
        }
    }
}
