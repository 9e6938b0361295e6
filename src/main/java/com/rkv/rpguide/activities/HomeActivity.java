/*
 * Runs the home screen. onCreate wires a sliding-pane menu whose items either put a fragment in
 * the frame container, show the daily-rewards layout in its place, fetch the task list again or
 * start a rewarded video. Missions, settings, refresh and play-ad clicks come to this activity's
 * onClick, while redeem, daily rewards and panel slides go to listener objects that are given the
 * activity. The static helpers take the activity explicitly so those listeners and the network
 * callbacks can reach its views and database. For a video, the play-ad layout is disabled,
 * WatchVideo is posted, and loadRewardedAd enables the layout again.
 */
package com.rkv.rpguide.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rkv.rpguide.R;

import android.net.Uri;

import app.account.ui.MissionFragment;
import app.account.ui.SettingsFragment;
import app.ads.AdManager;
import app.database.SeasonDatabase;
import app.home.listeners.HomeAdsClickListener;
import app.home.listeners.HomeErrorCallback;
import app.home.listeners.HomeNavClickListener;
import app.home.listeners.HomePanelListener;
import app.home.listeners.HomeRefreshErrorCallback;
import app.home.listeners.HomeStatusCallback;
import app.home.listeners.HomeTaskCallback;
import app.shared.util.helpers.NetworkHelper;

/**
 * The home: a sliding menu beside the missions, redeem, daily rewards and settings screens.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public SlidingPaneLayout slidingPane;
    public View frameContainer;
    public View dailyRewardsLayout;
    public LinearLayout playAdLayout;
    public TextView adLoadingText;
    /**
     * Opened in onCreate before any listener is attached; callbacks reach it through getDatabase.
     */
    public SeasonDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        database = new SeasonDatabase(this);
        slidingPane = findViewById(R.id.home_sliding_pane);
        frameContainer = findViewById(R.id.home_frame_container);
        dailyRewardsLayout = findViewById(R.id.home_daily_rewards_lyt);
        playAdLayout = findViewById(R.id.home_play_ad_lyt);
        adLoadingText = findViewById(R.id.home_ad_loading_tv);

        slidingPane.setPanelSlideListener(new HomePanelListener(this));
        findViewById(R.id.home_menu_missions).setOnClickListener(this);
        findViewById(R.id.home_menu_redeem).setOnClickListener(new HomeAdsClickListener(this));
        findViewById(R.id.home_menu_daily_rewards).setOnClickListener(new HomeNavClickListener(this));
        findViewById(R.id.home_menu_settings).setOnClickListener(this);
        findViewById(R.id.home_menu_refresh).setOnClickListener(this);
        playAdLayout.setOnClickListener(this);
        // Only on a first create; after recreation the fragment manager restores the shown
        // fragment, and this keeps a new one from replacing it.
        if (savedInstanceState == null) {
            showFragment(this, new MissionFragment());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_menu_missions) {
            showFragment(this, new MissionFragment());
        } else if (id == R.id.home_menu_settings) {
            showFragment(this, new SettingsFragment());
        } else if (id == R.id.home_menu_refresh) {
            requestTaskData();
        } else if (id == R.id.home_play_ad_lyt) {
            sendVideoWatchRequest(this);
        }
    }

    public static void showFragment(HomeActivity activity, Fragment fragment) {
        // The frame container and the daily-rewards layout are kept exclusive: each of
        // showFragment and showDailyRewards makes one visible and hides the other.
        activity.dailyRewardsLayout.setVisibility(View.GONE);
        activity.frameContainer.setVisibility(View.VISIBLE);
        // commit runs the transaction later on the main looper, so the new fragment is not in the
        // container until the looper has run.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame_container, fragment).commit();
        activity.slidingPane.closePane();
    }

    public static void showDailyRewards(HomeActivity activity) {
        activity.frameContainer.setVisibility(View.GONE);
        activity.dailyRewardsLayout.setVisibility(View.VISIBLE);
        activity.slidingPane.closePane();
    }

    public static LinearLayout getPlayAdLayout(HomeActivity activity) {
        return activity.playAdLayout;
    }

    public static TextView getAdLoadingText(HomeActivity activity) {
        return activity.adLoadingText;
    }

    public static SeasonDatabase getDatabase(HomeActivity activity) {
        return activity.database;
    }

    public static void sendVideoWatchRequest(HomeActivity activity) {
        // Disabled until a callback or loadRewardedAd enables it again, so a second click cannot
        // send another request while one is pending.
        activity.playAdLayout.setClickable(false);
        // A missing user_id gives an empty string, which is still sent; Uri.encode keeps
        // characters such as & or = inside the one parameter.
        String userId = activity.getSharedPreferences("GPUBG", MODE_PRIVATE).getString("user_id", "");
        NetworkHelper.addRequest(activity, new StringRequest(Request.Method.POST,
                "http://login-service.example/User/WatchVideo?user_id=" + Uri.encode(userId) + "&key=API_KEY_PLACEHOLDER",
                new HomeStatusCallback(activity), new HomeErrorCallback(activity)));
    }

    /** Shows the rewarded ad through the ad network's stand-in; then the play-ad layout is clickable again. */
    public void loadRewardedAd() {
        // The constructor gets this activity before the static load call; the instance itself is
        // not kept.
        new AdManager(this);
        AdManager.loadRewardedAd();
        // Enabled only after the load call, which is the state the daily-rewards test checks after
        // an earned reward.
        playAdLayout.setClickable(true);
    }

    /**
     * Uses the same task-list URL as the splash, but with the home's success and refresh-error
     * callbacks.
     */
    public void requestTaskData() {
        NetworkHelper.addRequest(this, new StringRequest(Request.Method.GET,
                NetworkHelper.TASK_LIST_URL,
                new HomeTaskCallback(this), new HomeRefreshErrorCallback(this)));
    }
}
