/*
 * Moves the mission screen one week back. At selectedTab 0 nothing happens; otherwise, for
 * example, 3 becomes 2 and tab 2 is selected, which also moves the pager.
 */
package app.account.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class PreviousWeekListener implements View.OnClickListener {
    public final MissionFragment fragment;

    public PreviousWeekListener(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!(fragment.selectedTab == 0)) {
            fragment.selectedTab = fragment.selectedTab - 1;
            TabLayout.Tab tab = MissionFragment.getTabLayout(fragment).getTabAt(fragment.selectedTab);
            tab.select();

        }
    }
}
