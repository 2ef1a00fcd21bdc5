/*
 * Checks how CustomActivity lays out a category. A tapped cat block on the home list opens it with
 * its name as title, its grid span and its items, and the category fields type and spanCount
 * choose the layout manager. Blocks supplies the list helpers used here: homeList, holderAt, tap,
 * text and json.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CustomActivityCategoryTest extends Blocks {
    private static CustomActivity open(String category) {
        // Launches a category built from inline data passed through Blocks' json helper.
        return launch(CustomActivity.class, CustomActivity.newCatResponseIntent(RuntimeEnvironment.getApplication(), json(category)));
    }

    private static UniversalRecyclerView list(CustomActivity screen) {
        return screen.findViewById(R.id.start_rv);
    }

    @Test
    public void tappedCategoryShowsItsBlocksInItsLayout() {
        UniversalRecyclerView home = homeList("{'ty':'cat','name':'Birds','visible':true,'type':'g','spanCount':2,"
                + "'data':[{'ty':'app3','name':'Parrot'},{'ty':'app3','name':'Owl'}]}");
        // tap gives the intent that the tapped home item started, which is launched here as the
        // category screen.
        CustomActivity screen = launch(CustomActivity.class, tap(holderAt(home, 0).itemView));
        assertEquals("Birds", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, ((GridLayoutManager) list(screen).getLayoutManager()).getSpanCount());
        // Position 1 holds the second data item, Owl.
        assertEquals("Owl", text(holderAt(list(screen), 1).itemView, R.id.app_name));
    }

    @Test
    public void layoutTypeSpanCountTitleAndMissingData() {
        // toolbarTitle wins over name for the title, and type 'hg' gives a horizontal list.
        CustomActivity horizontal = open("{'name':'N','toolbarTitle':'Shown','type':'hg','data':[]}");
        assertEquals("Shown", ((Toolbar) horizontal.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list(horizontal).getLayoutManager()).getOrientation());
        // Each row pairs a type with its expected span: 'v' gives 1 despite spanCount 4, an
        // unknown 'x' keeps spanCount 4, and no type or spanCount gives 3. All are vertical, and
        // the row text doubles as the failure message.
        String[] types = {"'type':'v','spanCount':4,", "'type':'x','spanCount':4,", ""};
        int[] spans = {1, 4, 3};
        for (int i = 0; i < types.length; i++) {
            GridLayoutManager grid = (GridLayoutManager) list(open("{" + types[i] + "'data':[]}")).getLayoutManager();
            assertEquals(types[i], spans[i], grid.getSpanCount());
            assertEquals(LinearLayoutManager.VERTICAL, grid.getOrientation());
        }
        // Without data the screen finishes at once and shows a toast.
        assertTrue(open("{'name':'No data'}").isFinishing());
        assertEquals("Something went wrong !!", ShadowToast.getTextOfLatestToast());
    }
}
