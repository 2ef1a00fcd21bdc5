package all.messenger.video.activities;

import static org.junit.Assert.assertEquals;

import all.messenger.video.AppTest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeScreenStartTest extends AppTest {
    @Test
    public void launcherOpensHomeWithConfiguredTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeScreenTabActivity home = launch(HomeScreenTabActivity.class, launch);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#3BB9FF"), ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
