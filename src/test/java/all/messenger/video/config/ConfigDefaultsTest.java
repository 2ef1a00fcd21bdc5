/*
 * Checks config behaviour: server values take effect only after a fetch has been activated, and
 * the bundled defaults parse into the expected objects. The second test walks each tab of both tab
 * configs and requires the key it names to hold JSON with a non-empty items array. It then samples
 * other defaults.
 */
package all.messenger.video.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import all.messenger.video.AppTest;
import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.models.TabConfig;

import android.content.Context;
import android.content.Intent;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfigDefaultsTest extends AppTest {
    private static TabLayout tabs(HomeScreenTabActivity home) {
        return home.findViewById(R.id.tab_layout);
    }

    @Test
    public void serverValuesApplyOnceFetchedAndActivated() {
        // The served value is set before any launch, so only the timing of activation decides
        // which launch sees it.
        serverValue("tab_config", "{\"data\":[{\"name\":\"Served\",\"data\":\"home_screen\"}]}");
        // the first start reads the defaults: its fetch completes after the screen is built
        assertEquals("Home", tabs(launch(HomeScreenTabActivity.class, new Intent())).getTabAt(0).getText().toString());
        // The second launch reads the activated value: a single tab named Served.
        HomeScreenTabActivity next = launch(HomeScreenTabActivity.class, new Intent());
        assertEquals(1, tabs(next).getTabCount());
        assertEquals("Served", tabs(next).getTabAt(0).getText().toString());
    }

    @Test
    public void everyDefaultParsesAndNamesItsData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns the instance whose defaults are read below, and no server value is served in
        // this test.
        FirebaseRemoteConfig config = RemoteConfigManager.ensureRemoteConfig(app);
        for (TabConfig tabs : new TabConfig[] {RemoteConfigManager.getTabConfig(app),
                RemoteConfigManager.Companion.getSecondaryTabConfig(app)}) {
            for (TabConfig.Tab tab : tabs.getData()) {
                // Each tab's data is a key into config, and that key is the assertion message so a
                // failing tab names itself.
                assertTrue(tab.getData(), new JSONObject(config.getString(tab.getData())).getJSONArray("items").length() > 0);
            }
        }
        assertFalse(RemoteConfigManager.adsConfig(app).getNativeEnabled());
        assertEquals(3, RemoteConfigManager.getNewsConfig(app).getLimit());
        assertEquals(2, RemoteConfigManager.navAppPromoConfig(app).getData().size());
        assertTrue(RemoteConfigManager.getExtrasJson(app).getJSONObject("thank_screen").getBoolean("is_enabled"));
        assertTrue(RemoteConfigManager.Companion.getConfigJson(app).has("facts_url"));
        assertTrue(RemoteConfigManager.getDataJson(app).getJSONArray("items").length() > 0);
        // toolbar_color defaults to an empty string, which leaves the home screen with its default
        // colour.
        assertEquals("", config.getString("toolbar_color"));
        assertFalse(RemoteConfigManager.isInPurchase(app));
    }
}
