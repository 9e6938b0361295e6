/*
 * Volley error listener for the mission list refresh. It passes the error to
 * NetworkHelper.handlerFor and, on the handler that returns, posts a HomeRefreshRunnable that
 * calls requestTaskData again.
 */
package app.home.listeners;

import com.rkv.rpguide.activities.HomeActivity;

import app.shared.util.helpers.NetworkHelper;

public class HomeRefreshErrorCallback implements com.android.volley.Response.ErrorListener {
    public final HomeActivity activity;

    public HomeRefreshErrorCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Each failure retries after 1000 ms, with no limit on retries.
        NetworkHelper.handlerFor("", volleyError, "Mission list").postDelayed(new HomeRefreshRunnable(this), 1000);
    }
}
