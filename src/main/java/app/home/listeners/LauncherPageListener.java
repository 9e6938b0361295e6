/*
 * Page change listener for the launcher's intro pager. On each page selection it notifies
 * LauncherActivity, then shows the got-it button on the last page of the intro adapter and hides
 * it on every other page.
 */
package app.home.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rkv.rpguide.activities.LauncherActivity;

public class LauncherPageListener implements ViewPager.OnPageChangeListener {
    public final LauncherActivity activity;

    public LauncherPageListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LauncherActivity.onPageSelected(activity, position);
        // With a five-page adapter, only position 4 shows the button; swiping back to an earlier
        // page hides it again.
        if (position == LauncherActivity.getIntroAdapter(activity).pages.length - 1) {
            LauncherActivity.getGotItButton(activity).setVisibility(View.VISIBLE);
        } else {
            LauncherActivity.getGotItButton(activity).setVisibility(View.GONE);
        }
    }
}
