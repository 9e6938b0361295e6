/*
 * Delayed task that resends the video-watch request through HomeActivity. It reaches the activity
 * through the HomeErrorCallback that scheduled it.
 */
package app.home.listeners;

import com.rkv.rpguide.activities.HomeActivity;

public class HomeDelayRunnable implements Runnable {
    public final HomeErrorCallback home;

    public HomeDelayRunnable(HomeErrorCallback homeErrorCallback) {
        home = homeErrorCallback;
    }

    @Override
    public void run() {
        HomeActivity.sendVideoWatchRequest(home.activity);
    }
}
