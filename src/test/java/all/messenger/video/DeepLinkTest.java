/*
 * Checks deep links from system intent to screen. The manifest sends https links to
 * DeeplinkActivity, which either forwards them to HomeScreenTabActivity with a deep_link extra or
 * brings an open home screen to the top. DeepLinkRouter.handleUrl picks an opener from query
 * flags, the path's first segment and its remaining parts. route reduces whatever the router
 * started to one comparable string.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;

import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CatDataImporter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DeepLinkTest extends AppTest {
    @Test
    public void categoryLinkOpensImportedCategory() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/category/Rhymes"));
        // Asks the package manager which activity answers a VIEW of this url, as the system does
        // when a link is tapped.
        String handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name;
        assertEquals(DeeplinkActivity.class.getName(), handler);

        launch(DeeplinkActivity.class, view);
        Intent home = nextStarted();
        assertEquals("https://app.example/category/Rhymes", home.getStringExtra("deep_link"));
        // The home screen reads deep_link and opens the category, titled by the last path segment.
        launch(HomeScreenTabActivity.class, home);
        CustomActivity category = launch(CustomActivity.class, nextStarted());
        assertEquals("Rhymes", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void linkReachesTheOpenHomeScreen() {
        launch(HomeScreenTabActivity.class, new Intent());
        launch(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/other/page")));
        // CLEAR_TOP together with SINGLE_TOP brings the running home screen forward instead of
        // stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, nextStarted().getFlags());
    }

    /** The url the router hands on: the data of a VIEW intent, else the started class and its url extra. */
    private static String route(String link) {
        DeepLinkRouter.INSTANCE.handleUrl(link);
        Intent next = nextStarted();
        if (next.getData() != null) {
            return next.getData().toString();
        }
        // The greedy pattern drops everything up to the last dot, so
        // all.messenger.video.CustomActivity becomes CustomActivity.
        String target = next.getComponent().getClassName().replaceAll(".*\\.", "");
        if (next.hasExtra("tab_position")) {
            return target + " tab " + next.getIntExtra("tab_position", -1);
        }
        // A missing name extra would print as null, so the trailing space in the insta case shows
        // the name is empty.
        return next.hasExtra("url") ? target + " " + next.getStringExtra("url") + " " + next.getStringExtra("name") : target;
    }

    @Test
    public void routerPicksOpenerByFlagsKindAndName() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.setContext(screen);
        // Category data is imported so that the category route has something to open.
        CatDataImporter.importCatResponses(screen);
        String pkg = screen.getPackageName();

        // in_web_view=true opens the full url, query included, in BrowserActivity, titled by the
        // name parameter.
        assertEquals("BrowserActivity https://a.example/x?in_web_view=true&name=Web Web",
                route("https://a.example/x?in_web_view=true&name=Web"));
        // in_chrome=true hands the unchanged url to an outside VIEW intent.
        assertEquals("https://a.example/x?in_chrome=true", route("https://a.example/x?in_chrome=true"));
        // An app link or a promo link leads to the home screen, whether the package is this app or
        // another one.
        assertEquals("HomeScreenTabActivity", route("https://a.example/app?packageId=" + pkg));
        assertEquals("HomeScreenTabActivity", route("https://a.example/promo/com.other.app"));
        // insta keeps the user part before '!' and opens that profile in BrowserActivity with an
        // empty name.
        assertEquals("BrowserActivity http://instagram.com/_u/someone ",
                route("https://a.example/insta/someone!x"));
        // youtube keeps only the id and drops the query.
        assertEquals("vnd.youtube:abc123", route("https://a.example/youtube/abc123?feature=share"));
        // rateus goes to this app's store page, with or without a query.
        assertEquals("market://details?id=" + pkg, route("https://a.example/rateus"));
        assertEquals("market://details?id=" + pkg, route("https://a.example/rateus?ref=mail"));
        assertEquals("CustomActivity", route("https://a.example/category/rhymes#top"));
        // home?page=1 opens the home screen on tab 1; an unknown path falls back to a VIEW of the
        // link itself.
        assertEquals("HomeScreenTabActivity tab 1", route("https://a.example/home?page=1"));
        assertEquals("https://a.example/other/page", route("https://a.example/other/page"));
    }
}
