/*
 * Tab listener for the mission screen: it moves the pager to the chosen week and records it in
 * selectedTab, so the arrow buttons continue from there.
 */
package app.account.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdManager;

public class MissionTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final MissionFragment fragment;
    public MissionTabSelectedListener(MissionFragment fragment, ViewPager viewPager) {
        super(viewPager);
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
        fragment.selectedTab = MissionFragment.getTabLayout(fragment).getSelectedTabPosition();
        // Every third switch, counted across all fragments by the static counter, resets the count
        // to zero and loads an interstitial ad. For example, switches 1 and 2 do nothing, switch 3
        // loads an ad, and switch 4 starts the count again.
        MissionFragment.tabSwitchCount++;
        if (MissionFragment.tabSwitchCount == 3) {
            MissionFragment.tabSwitchCount = 0;
            new AdManager(fragment.getActivity());
            AdManager.loadInterstitialAd();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
