package app.account.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdManager;

public class MissionTabSelectedListener extends TabLayout.i {
    public final MissionFragment fragment;
    public MissionTabSelectedListener(MissionFragment fragment, ViewPager viewPager) {
        super(viewPager);
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.f tab) {

    }

    @Override
    public void b(TabLayout.f tab) {
        this.a.setCurrentItem(tab.d);
        fragment.selectedTab = MissionFragment.getTabLayout(fragment).getSelectedTabPosition();
        MissionFragment.tabSwitchCount++;
        if (MissionFragment.tabSwitchCount == 3) {
            MissionFragment.tabSwitchCount = 0;
            new AdManager(fragment.e());
            AdManager.loadInterstitialAd();
        }
    }

    @Override
    public void c(TabLayout.f tab) {

    }
}
