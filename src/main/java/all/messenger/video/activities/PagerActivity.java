/*
 * Builds a screen with a toolbar and a tab strip over a ViewPager. The pager's adapter turns each
 * tab of the TabConfig extra into a TabFragment. AppUtils' context is refreshed on create and on
 * resume, so helpers use this activity while it is in front.
 */
package all.messenger.video.activities;

import all.messenger.video.adapter.TabPagerAdapter;
import all.messenger.video.models.TabConfig;
import all.messenger.video.util.AppUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of a pager category, passed as a TabConfig in the "data" extra.
 */
public final class PagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_pager);
        AppUtils.setContext(this);
        Crashlytics.log("onCreate ->" + PagerActivity.class.getSimpleName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.screen_pager_toolbar);
        setSupportActionBar(toolbar);

        // The extra is required: both the adapter and the visibility check below read its data
        // list.
        TabConfig tabConfig = getIntent().getParcelableExtra("data");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.screen_pager_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.screen_pager_view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabConfig));
        // Wiring the strip to the pager after the adapter is set lets it build one tab per page,
        // titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // As on the home screen, the strip is hidden only for exactly one tab.
        tabLayout.setVisibility(tabConfig.getData().size() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setContext(this);
    }
}
