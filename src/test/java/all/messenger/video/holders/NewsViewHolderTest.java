package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;

import all.messenger.video.NewsActivity;
import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;

/** News and notification rows follow their links. */
public class NewsViewHolderTest extends Blocks {
    @Test
    public void newsRowOpensNewsPagerAtItsPosition() {
        UniversalRecyclerView list = homeList("{'ty':'rv','header':'News','type':'v','data':["
                + "{'ty':'news','title':'First','source':'S','description':'D','image':'','url':'https://n.example/1'},"
                + "{'ty':'news','title':'Second','source':'S','description':'D','image':'','url':'https://n.example/2'}]}");
        UniversalRecyclerView news = holderAt(list, 0).itemView.findViewById(R.id.unit_rv);
        Intent intent = tap(holderAt(news, 1).itemView);
        assertEquals("NewsActivity", opened(intent));
        NewsActivity pager = launch(NewsActivity.class, intent);
        ViewPager pages = pager.findViewById(R.id.vertical_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void notificationRowFollowsItsLink() {
        UniversalRecyclerView list = homeList("{'ty':'noti','title':'Hi','date':0,"
                + "'deeplink':'https://app.example/read?in_web_view=true&name=Story'}");
        Intent intent = tap(holderAt(list, 0).itemView);
        assertEquals("util.BrowserActivity", opened(intent));
        assertEquals("Story", intent.getStringExtra("name"));
    }
}
