/*
 * Builds the mission screen as eight week tabs linked to a ViewPager. The tabs and the pager stay
 * in sync both ways: MissionTabSelectedListener moves the pager when a tab is chosen, and
 * TabLayoutOnPageChangeListener moves the tab when the pager is swiped. The arrow buttons step
 * selectedTab, which starts at 0, through PreviousWeekListener and NextWeekListener.
 */
package app.account.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rkv.rpguide.R;

import app.home.ui.TabPagerAdapter;

public class MissionFragment extends androidx.fragment.app.Fragment {
    /**
     * This counter of tab switches is static, so it is shared by all instances and outlives a
     * single view; MissionTabSelectedListener resets it every third switch.
     */
    public static int tabSwitchCount = 0;
    public ViewPager viewPager;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public TabLayout tabLayout;
    public int selectedTab;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mission, container, false);
        viewPager = rootView.findViewById(R.id.fragment_mission_missionlist_vp);
        tabLayout = rootView.findViewById(R.id.item_rp_week_tablyt);
        previousButton = rootView.findViewById(R.id.fragment_mission_arrowleft_ibtn);
        nextButton = rootView.findViewById(R.id.fragment_mission_arrowright_ibtn);
        LinearLayout adView = rootView.findViewById(R.id.fragment_mission_adview);

        for (int i = 1; i <= 8; ++i) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText("Week " + i);
            tabLayout.addTab(tab);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#F6BD24"));
        tabLayout.setOnTabSelectedListener(new MissionTabSelectedListener(this, viewPager));
        // The adapter gets the tab count, eight after the loop above, so the tabs must be added
        // before this line.
        final TabPagerAdapter adapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        selectedTab = 0;
        previousButton.setOnClickListener(new PreviousWeekListener(this));
        nextButton.setOnClickListener(new NextWeekListener(this));
        return rootView;
    }

    public static TabLayout getTabLayout(MissionFragment missionFragment) {
        return missionFragment.tabLayout;
    }
}
