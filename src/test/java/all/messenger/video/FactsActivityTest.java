/*
 * Checks that FactsActivity loads its facts from the url in remote config and pages through them.
 * With no network or a failed fetch, it shows a retry button that fetches again. A local
 * MockWebServer serves each answer, and before every test the json_config value is pointed at it.
 */
package all.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FactsActivityTest extends AppTest {
    /**
     * A new server for each test instance, started in configureFactsUrl and shut down after the
     * test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void configureFactsUrl() throws Exception {
        // Loopback address with port 0, so the system picks a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // server.url includes the chosen port, so facts_url reaches this server.
        serverValue("json_config", "{\"facts_url\":\"" + server.url("/facts") + "\",\"items\":[]}");
        fetchConfig();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Waits for the fetch: the main looper runs until the pager has pages or retry shows. */
    private static void awaitAnswer(FactsActivity facts) {
        // Stops as soon as the pager has an adapter or retry is visible, and otherwise gives up
        // after 50 rounds of idle, about 25 s of looper time.
        for (int i = 0; i < 50 && ((ViewPager) facts.findViewById(R.id.vertical_view_pager)).getAdapter() == null
                && facts.findViewById(R.id.retry_button).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
    }

    private static String pageText(FactsActivity facts, int index) {
        ViewPager pager = facts.findViewById(R.id.vertical_view_pager);
        return ((TextView) pager.getChildAt(index).findViewById(R.id.screen_fact_text)).getText().toString();
    }

    @Test
    public void fetchesFactsUrlAndPagesThroughIt() throws Exception {
        // A bare string and an object with a fact field each become a page; the object's empty
        // image does not stop it.
        server.enqueue(new MockResponse().setBody("[\"Cats sleep a lot\",{\"fact\":\"Owls turn heads\",\"image\":\"\"}]"));
        FactsActivity facts = launch(FactsActivity.class, null);
        awaitAnswer(facts);
        // takeRequest confirms the fetch went to the configured path.
        assertEquals("/facts", server.takeRequest().getPath());
        ViewPager pager = facts.findViewById(R.id.vertical_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Cats sleep a lot", pageText(facts, 0));
        assertEquals("Owls turn heads", pageText(facts, 1));
    }

    @Test
    public void offlineOrFailedFetchShowsRetryThatRefetches() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the activity shows retry without contacting the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FactsActivity facts = launch(FactsActivity.class, null);
        View retry = facts.findViewById(R.id.retry_button);
        TextView message = facts.findViewById(R.id.retry_message);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(0, server.getRequestCount());

        // Network restored; the next answer drops the connection at once, so this fetch fails.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        retry.performClick();
        awaitAnswer(facts);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // A failed fetch keeps retry visible and shows the something_went_wrong text.
        assertEquals(facts.getString(R.string.something_went_wrong), message.getText().toString());

        server.enqueue(new MockResponse().setBody("[\"Bees dance\"]"));
        retry.performClick();
        // Retry hides itself as soon as it is clicked, before the answer arrives.
        assertEquals(View.GONE, retry.getVisibility());
        awaitAnswer(facts);
        assertEquals("Bees dance", pageText(facts, 0));
        // The message is hidden once facts arrive.
        assertEquals(View.GONE, message.getVisibility());
    }
}
