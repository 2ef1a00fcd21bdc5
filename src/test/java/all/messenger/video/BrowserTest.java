/*
 * Checks the in-app browsers end to end. AppUtils.openBrowser starts BrowserActivity, whose
 * toolbar shows the name or else the url's host and whose WebView loads the url; an empty url
 * starts nothing and shows a toast. A custom-tagged button inside CustomActivity opens a web
 * fragment over the content, which its close button removes.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.util.AppUtils;
import all.messenger.video.util.BrowserActivity;

import android.app.Activity;
import android.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BrowserTest extends AppTest {
    @Test
    public void openBrowserShowsPageWithTitleOrHost() {
        // openBrowser starts activities from AppUtils' context, so an activity is set as that
        // context first.
        AppUtils.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        AppUtils.openBrowser("https://site.example/a", "Site", true);
        // The recorded intent is launched for real so its extras reach onCreate.
        BrowserActivity browser = launch(BrowserActivity.class, nextStarted());
        assertEquals("Site", browser.getSupportActionBar().getTitle());
        WebView web = browser.findViewById(R.id.screen_browser_web_view);
        assertEquals("https://site.example/a", shadowOf(web).getLastLoadedUrl());

        // With an empty name, the title falls back to the url's host.
        AppUtils.openBrowser("https://other.example/b", "", false);
        assertEquals("other.example", launch(BrowserActivity.class, nextStarted()).getSupportActionBar().getTitle());

        // No url: nothing is started, and the toast is the only result.
        AppUtils.openBrowser("", "Nothing", true);
        assertNull(nextStarted());
        assertEquals("No url found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webFragmentOpensOverContentAndCloses() {
        CustomActivity screen = launch(CustomActivity.class, CustomActivity.newCatResponseIntent(RuntimeEnvironment.getApplication(),
                "{\"name\":\"Links\",\"data\":[{\"ty\":\"button\",\"text\":\"Help\",\"tag\":\"custom\","
                        + "\"url\":\"https://help.example/\",\"name\":\"Help page\"}]}"));
        // unit_button is the view of the single button block in the category data.
        screen.findViewById(R.id.unit_button).performClick();
        idle();
        // The fragment sits in android.R.id.content, over the activity's own layout.
        Fragment web = screen.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Help page", ((TextView) web.getView().findViewById(R.id.screen_web_title)).getText().toString());
        assertEquals("https://help.example/",
                shadowOf((WebView) web.getView().findViewById(R.id.screen_web_view)).getLastLoadedUrl());

        web.getView().findViewById(R.id.screen_web_close).performClick();
        idle();
        // After close, the content container holds no fragment.
        assertNull(screen.getFragmentManager().findFragmentById(android.R.id.content));
    }
}
