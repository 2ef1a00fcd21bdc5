/*
 * Runs the home screen activity with one tab built from a config value and checks what the tab
 * shows. The cases are blocks taken from another config value, an API reply shown after a cached
 * copy, a web page with its controls, news appended below the blocks, and the country chosen on
 * launch. A MockWebServer on the loopback address answers the API and news requests. Its
 * dispatcher can hold a reply on a latch, so a test sees the screen both before and after the
 * reply. Results are read as the visible texts of the start list, idling the looper until they
 * arrive.
 */
package all.messenger.video.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.messenger.video.AppTest;
import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.UserPrefs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.hindirhymes.my.hindibayrhymes.R;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class TabFragmentTest extends AppTest {
    /**
     * One server per test; it listens only once a test starts it, and stopServer shuts it down
     * after each test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * A block list holding one button with the given text; a text of Press me shows on screen as
     * "Press me|".
     */
    private static String button(String text) {
        return "{\"items\":[{\"ty\":\"button\",\"text\":\"" + text + "\",\"tag\":\"x\"}]}";
    }

    /** Opens the home screen with the one tab given (JSON of a TabConfig.Tab). */
    private static HomeScreenTabActivity openTab(String tab) {
        // The tab list is a config value, stored and fetched before launch so that the activity
        // finds it.
        serverValue("tab_config", "{\"data\":[" + tab + "]}");
        fetchConfig();
        return launch(HomeScreenTabActivity.class, new Intent());
    }

    /**
     * Walks the tree depth first and appends the text of every visible TextView, each followed by
     * '|'. A hidden or gone view skips its whole subtree.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    private static String shown(HomeScreenTabActivity home) {
        return texts(home.findViewById(R.id.start_rv));
    }

    /** Serves body to every request once release is opened; gives the url. */
    private String serve(final CountDownLatch release, final String body) throws Exception {
        // Each request waits on the latch for up to ten seconds before the body is sent, so the
        // screen can be checked while the reply is held.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                release.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(body);
            }
        });
        // Port 0 lets the system pick a free port, and the url of /data is built from it.
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/data").toString();
    }

    /**
     * Idles at most 100 times and stops as soon as done holds; it never fails on its own, so the
     * assertion after it reports a timeout.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    @Test
    public void configTabShowsBlocksUnderItsDataKey() {
        // The tab's data field names the config key whose value holds its blocks.
        serverValue("my_blocks", button("Press me"));
        HomeScreenTabActivity home = openTab("{\"name\":\"Mine\",\"data\":\"my_blocks\"}");
        assertEquals("Press me|", shown(home));
    }

    /** An API tab (with the given response_key field, if any) whose response is cached under key. */
    private void apiTabShowsCachedThenFetched(String keyField, String key) throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        String url = serve(release, button("Fresh"));
        Context app = RuntimeEnvironment.getApplication();
        // The cached reply is stored before launch, so the tab has something to show while the
        // server holds the fresh one.
        UserPrefs.putPref(app, key, button("Cached"));
        final HomeScreenTabActivity home = openTab("{\"name\":\"Api\",\"api_url\":\"" + url + "\"" + keyField + "}");
        // The server is still holding its reply, so only the cached button shows.
        assertEquals("Cached|", shown(home));
        release.countDown();
        idleUntil(() -> shown(home).equals("Fresh|"));
        assertEquals("Fresh|", shown(home));
        // The fetched body replaces the cached one under the same key.
        assertEquals(button("Fresh"), UserPrefs.getPref(app, key));
    }

    @Test
    public void apiTabShowsCachedThenFetchedAndCachesIt() throws Exception {
        apiTabShowsCachedThenFetched(",\"response_key\":\"my_cache\"", "my_cache");
    }

    @Test
    public void apiTabWithoutResponseKeyCachesUnderResponse() throws Exception {
        // Without a response_key, the reply is cached under "response".
        apiTabShowsCachedThenFetched("", "response");
    }

    @Test
    public void webTabLoadsPageWithRefreshBackAndShare() {
        HomeScreenTabActivity home = openTab("{\"name\":\"Web\",\"webview\":\"https://web.example/page\"}");
        WebView web = home.findViewById(R.id.pager_webview);
        assertEquals("https://web.example/page", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, home.findViewById(R.id.share).getVisibility());
        // A fresh page has nothing to go back to, so the back control stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.go_back).getVisibility());
        // a link was followed: refresh reloads the tab's page, which now has a page to go back to
        web.loadUrl("https://web.example/other");
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Refresh loads the tab's own url again, not the link that was followed.
        home.findViewById(R.id.refresh).performClick();
        idle();
        assertEquals("https://web.example/page", shadowOf(web).getLastLoadedUrl());
        // Once the load is done, the progress bar is hidden, and the back control shows because
        // the view can now go back.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.go_back).getVisibility());
        home.findViewById(R.id.go_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        home.findViewById(R.id.share).performClick();
        // Share starts a chooser whose inner intent carries the tab's url in its text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://web.example/page"));
        // a link to another scheme opens in the app that takes it
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.other"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.store";
        app.activityInfo.name = "com.store.Main";
        // Registers an app for the market link, so a handler can be found for it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(store, app);
        // The client claims the link instead of loading it, and starts the resolved app with the
        // same Uri.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, store.getDataString()));
        assertEquals(store.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void recreatedTabShowsItsBlocksAgain() {
        serverValue("my_blocks", button("Press me"));
        serverValue("tab_config", "{\"data\":[{\"name\":\"Mine\",\"data\":\"my_blocks\"}]}");
        fetchConfig();
        ActivityController<HomeScreenTabActivity> home = Robolectric.buildActivity(HomeScreenTabActivity.class, new Intent()).setup();
        // Recreating the activity must build the tab again and show its blocks, not an empty list.
        home.recreate();
        idle();
        assertEquals("Press me|", shown(home.get()));
    }

    /**
     * A news reply: a blocks array holding one news item, plus an empty msc field.
     */
    private static final String NEWS = "{\"blocks\":[{\"ty\":\"news\",\"title\":\"Big story\",\"description\":\"d\","
            + "\"source\":\"Daily\",\"image\":\"\",\"url\":\"https://news.example/1\"}],\"msc\":\"\"}";

    @Test
    public void newsTabAppendsFetchedNews() throws Exception {
        // A latch with a count of zero lets every request through at once.
        String url = serve(new CountDownLatch(0), NEWS);
        serverValue("news_config", "{\"custom_url\":\"" + url + "\",\"is_enabled\":true,\"news_headline\":\"Latest\","
                + "\"limit\":3,\"show_more_text\":\"More\"}");
        serverValue("my_blocks", button("Press me"));
        final HomeScreenTabActivity home = openTab("{\"name\":\"News\",\"data\":\"my_blocks\",\"is_news\":true}");
        idleUntil(() -> shown(home).contains("Big story"));
        // The tab's own blocks come first, then the news_headline text, then the fetched story.
        assertTrue(shown(home).startsWith("Press me|Latest|"));
        assertTrue(shown(home).contains("Big story"));
    }

    @Test
    public void apiReplyBeforeNewsReplyAddsNewsOnce() throws Exception {
        // Only /news is held; the API request on /data is answered at once, so its reply reaches
        // the screen before the news.
        final CountDownLatch release = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!request.getPath().equals("/news")) {
                    return new MockResponse().setBody(button("Fresh"));
                }
                release.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(NEWS);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        serverValue("news_config", "{\"custom_url\":\"" + server.url("/news") + "\",\"news_headline\":\"Latest\"}");
        UserPrefs.putPref(RuntimeEnvironment.getApplication(), "response", button("Cached"));
        final HomeScreenTabActivity home = openTab("{\"name\":\"Api\",\"api_url\":\"" + server.url("/data") + "\",\"is_news\":true}");
        // Waits for the fresh API reply to replace the cached one, and only then lets the news
        // through.
        idleUntil(() -> shown(home).startsWith("Fresh|"));
        release.countDown();
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until no AsyncTask request is still running and the story is on screen; the extra
        // idle runs anything still posted.
        idleUntil(() -> requests.getActiveCount() == 0 && shown(home).contains("Big story"));
        idle();
        UniversalRecyclerView list = home.findViewById(R.id.start_rv);
        // Exactly two blocks, the fresh button and the news, so the news was added once even
        // though both replies came in.
        assertEquals(2, list.getBlocks().size());
    }

    @Test
    public void countryComesFromLocaleThenNetworkThenUs() {
        Context app = RuntimeEnvironment.getApplication();
        String tab = "{\"name\":\"Mine\",\"data\":\"my_blocks\"}";
        openTab(tab);
        // With the default locale, the first launch stores US.
        assertEquals("US", UserPrefs.getCountry(app));
        // once stored, the country stays
        RuntimeEnvironment.setQualifiers("en");
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        launch(HomeScreenTabActivity.class, new Intent());
        assertEquals("US", UserPrefs.getCountry(app));
        // USER_PREF holds the stored country; clearing it makes the next launch choose again, this
        // time from the network.
        app.getSharedPreferences("USER_PREF", 0).edit().clear().commit();
        launch(HomeScreenTabActivity.class, new Intent());
        assertEquals("in", UserPrefs.getCountry(app));
        app.getSharedPreferences("USER_PREF", 0).edit().clear().commit();
        // With no network country either, the fallback stored is lowercase us.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("");
        launch(HomeScreenTabActivity.class, new Intent());
        assertEquals("us", UserPrefs.getCountry(app));
    }
}
