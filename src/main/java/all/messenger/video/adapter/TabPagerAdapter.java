/*
 * Adapts a TabConfig's data list to a FragmentStatePagerAdapter. Count, titles and pages all read
 * that list, so its order is the tab order.
 */
package all.messenger.video.adapter;

import all.messenger.video.models.TabConfig;
import all.messenger.video.tabs.TabFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One TabFragment per tab of the config, titled by the tab's name.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final TabConfig tabConfig;

    public TabPagerAdapter(FragmentManager fragmentManager, TabConfig tabConfig) {
        super(fragmentManager);
        this.tabConfig = tabConfig;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks. The state adapter may destroy
        // off-screen pages and call this again later.
        return TabFragment.newInstance(tabConfig.getData().get(position));
    }

    @Override
    public int getCount() {
        return tabConfig.getData().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabConfig.getData().get(position).getName();
    }
}
