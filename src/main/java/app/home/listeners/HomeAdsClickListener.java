/*
 * Click handler that opens a new RedeemFragment in the HomeActivity given at construction, through
 * the activity's static showFragment helper.
 */
package app.home.listeners;

import android.view.View;

import com.rkv.rpguide.activities.HomeActivity;

import app.account.ui.RedeemFragment;

public class HomeAdsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeAdsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.showFragment(this.activity, new RedeemFragment());
    }
}
