/*
 * Checks that tapping a news row inside a section opens the news screen at that row with every
 * item of the section, and that a notification's deeplink opens the in-app browser with its name
 * taken from the link.
 */
package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;

import app.hindirhymes.my.hindibayrhymes.R;

import org.json.JSONArray;
import org.junit.Test;

/** News and notification rows follow their links. */
public class NewsViewHolderTest extends Blocks {
    @Test
    public void newsRowOpensNewsPagerAtItsPosition() throws Exception {
        UniversalRecyclerView list = homeList("{'ty':'rv','header':'News','type':'v','data':["
                + "{'ty':'news','title':'First','source':'S','description':'D','image':'','url':'https://n.example/1'},"
                + "{'ty':'news','title':'Second','source':'S','description':'D','image':'','url':'https://n.example/2'}]}");
        // The news items live in the section's inner list, not in the home list.
        UniversalRecyclerView news = holderAt(list, 0).itemView.findViewById(R.id.unit_rv);
        Intent intent = tap(holderAt(news, 1).itemView);
        assertEquals("NewsActivity", opened(intent));
        // Row 1 was tapped, so the news pager starts at position 1.
        assertEquals(1, intent.getIntExtra("pos", 0));
        // All items of the section go along as one JSON array, in list order.
        JSONArray pages = new JSONArray(intent.getStringExtra("data"));
        assertEquals(2, pages.length());
        assertEquals("Second", pages.getJSONObject(1).getString("title"));
    }

    @Test
    public void notificationRowFollowsItsLink() {
        UniversalRecyclerView list = homeList("{'ty':'noti','title':'Hi','date':0,"
                + "'deeplink':'https://app.example/read?in_web_view=true&name=Story'}");
        Intent intent = tap(holderAt(list, 0).itemView);
        assertEquals("util.BrowserActivity", opened(intent));
        // The name query parameter of the deeplink becomes the name extra.
        assertEquals("Story", intent.getStringExtra("name"));
    }
}
