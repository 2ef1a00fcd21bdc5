/*
 * Checks that NewsActivity opens on the tapped item of the news list it receives, and that read
 * more sends that item's url to BrowserActivity.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;

import all.messenger.video.util.BrowserActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsActivityTest extends AppTest {
    private static String news(String title) {
        return "{\"ty\":\"news\",\"title\":\"" + title + "\",\"description\":\"About " + title
                + "\",\"source\":\"Daily\",\"image\":\"\",\"url\":\"https://news.example/" + title + "\"}";
    }

    @Test
    public void pagesFromTappedPositionAndReadsMore() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("data", "[" + news("First") + ", " + news("Second") + ", " + news("Third") + "]")
                .putExtra("pos", 1);
        NewsActivity screen = launch(NewsActivity.class, tap);
        ViewPager pager = screen.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View page = null; // the page on screen
        // The pager keeps neighbouring pages as children too, so the page on screen is the child
        // whose left edge equals the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals("Second", ((TextView) page.findViewById(R.id.screen_news_headline)).getText().toString());
        assertEquals("About Second", ((TextView) page.findViewById(R.id.screen_news_description)).getText().toString());
        // Read more starts BrowserActivity with the item's url.
        page.findViewById(R.id.screen_news_read_more).performClick();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://news.example/Second", browser.getStringExtra("url"));
    }
}
