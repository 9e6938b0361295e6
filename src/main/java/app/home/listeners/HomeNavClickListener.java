/*
 * Click handler that opens the daily rewards screen by calling HomeActivity.showDailyRewards on
 * the captured activity; onClick is marked for API level 19.
 */
package app.home.listeners;

import android.annotation.TargetApi;
import android.view.View;

import com.rkv.rpguide.activities.HomeActivity;

public class HomeNavClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    @TargetApi(19)
    public void onClick(View view) {
        HomeActivity.showDailyRewards(this.activity);
    }
}
