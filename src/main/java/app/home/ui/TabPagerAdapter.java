/*
 * Builds each ViewPager page in code when asked. A page is a scrolling list of checkboxes for that
 * week's missions, read from the HomeActivity's SeasonDatabase. The adapter itself listens to
 * every checkbox and finds the mission id from the checkbox's tag, so storing a completion depends
 * on the tag set while the page is built.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.rkv.rpguide.activities.HomeActivity;

import app.ads.Mission;
import app.database.SeasonDatabase;

/**
 * One page per week tab: the week's missions, checked where done. Checking one stores it.
 */
public class TabPagerAdapter extends PagerAdapter implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final int count;
    public final SeasonDatabase database;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, int count) {
        this.context = context;
        this.count = count;
        // The context must be a HomeActivity, or this cast throws.
        this.database = HomeActivity.getDatabase((HomeActivity) context);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Weeks are numbered from 1: position 0 loads week "1", and position 2 loads week "3".
        for (Mission mission : database.getSeasonsByWeek(String.valueOf(position + 1))) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(mission.sort_description + " (" + mission.rp_point + " RP)\n" + mission.full_description);
            // The id is boxed to an Integer here and unboxed again in onCheckedChanged.
            checkBox.setTag(mission.id);
            // The checked state is set before the listener is attached, so showing a mission that
            // is already done does not call onCheckedChanged.
            checkBox.setChecked(database.hasMission(mission.id));
            checkBox.setOnCheckedChangeListener(this);
            list.addView(checkBox);
        }
        ScrollView page = new ScrollView(context);
        page.addView(list);
        container.addView(page);
        return page;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = (Integer) button.getTag();
        // Unchecking is ignored, and the hasMission test stops a second insert when a box is
        // checked again.
        if (isChecked && !database.hasMission(id)) {
            // The mission is recorded first, then its season row is marked complete.
            database.insertMission(id);
            database.markSeasonComplete(id);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ScrollView that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
