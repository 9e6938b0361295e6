/*
 * Shows the intro pages, one per string in the intro_pages array, in a ViewPager backed by
 * IntroAdapter. LauncherPageListener follows page changes and keeps the "page N of M" label up to
 * date through onPageSelected. The static getters let that listener reach the adapter and the Got
 * it button. Any click on the button opens the splash and finishes this activity.
 */
package com.rkv.rpguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rkv.rpguide.R;

import app.home.listeners.LauncherPageListener;

/**
 * The intro pages; Got it, on the last page, opens the splash.
 */
public class LauncherActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public IntroAdapter introAdapter;
    public Button gotItButton;
    public TextView pageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        viewPager = findViewById(R.id.launcher_vp);
        gotItButton = findViewById(R.id.launcher_got_it_btn);
        pageText = findViewById(R.id.launcher_page_tv);
        introAdapter = new IntroAdapter(getResources().getStringArray(R.array.intro_pages));
        viewPager.setAdapter(introAdapter);
        LauncherPageListener listener = new LauncherPageListener(this);
        viewPager.addOnPageChangeListener(listener);
        // ViewPager does not report the page it starts on, so the label for page 0 is set by
        // calling the listener directly.
        listener.onPageSelected(0);
        gotItButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here means Back from the splash does not return to the intro.
        finish();
    }

    public static IntroAdapter getIntroAdapter(LauncherActivity activity) {
        return activity.introAdapter;
    }

    public static Button getGotItButton(LauncherActivity activity) {
        return activity.gotItButton;
    }

    public static void onPageSelected(LauncherActivity activity, int position) {
        // The count is 1-based: position 0 with three pages reads "page 1 of 3".
        activity.pageText.setText("page " + (position + 1) + " of " + activity.introAdapter.pages.length);
    }

    public static class IntroAdapter extends PagerAdapter {
        /**
         * The array is kept as given, and the page count and page texts are read from it.
         */
        public final String[] pages;

        public IntroAdapter(String[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and added by hand; the item_intro_page root
            // must be a TextView or the cast fails.
            TextView page = (TextView) View.inflate(container.getContext(), R.layout.item_intro_page, null);
            page.setText(pages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem added, so removing it undoes that add.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a reference comparison
            // is enough.
            return view == object;
        }
    }
}
