package app.home.listeners;

import com.rkv.rpguide.activities.SplashActivity;

import app.shared.util.helpers.NetworkHelper;

public class SplashErrorCallback implements com.android.volley.Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Each failure schedules a new fetch 1000 ms later, with no limit on retries.
        NetworkHelper.handlerFor("", volleyError, "Mission list").postDelayed(new SplashDelayRunnable(this), 1000);
    }
}
