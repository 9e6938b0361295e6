/*
 * Moves the mission screen one week forward.
 */
package app.account.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class NextWeekListener implements View.OnClickListener {

    public final MissionFragment fragment;

    public NextWeekListener(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        // Stops at the last tab: with eight tabs and selectedTab 7, 7 + 1 equals the count and
        // nothing happens. Otherwise the next tab is selected, which also fires
        // MissionTabSelectedListener.
        if (!(MissionFragment.getTabLayout(fragment).getTabCount() == fragment.selectedTab + 1)) {
            fragment.selectedTab = fragment.selectedTab + 1;
            TabLayout.Tab tab = MissionFragment.getTabLayout(fragment).getTabAt(fragment.selectedTab);
            tab.select();
        }
    }
}
