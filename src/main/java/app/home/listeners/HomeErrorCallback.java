package app.home.listeners;

import com.rkv.rpguide.activities.HomeActivity;

import app.shared.util.helpers.NetworkHelper;

public class HomeErrorCallback implements com.android.volley.Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Each failure resends the request 1000 ms later, with no limit on retries.
        NetworkHelper.handlerFor("", volleyError, "morgan").postDelayed(new HomeDelayRunnable(this), 1000);
    }
}
