/*
 * Volley error listener that only logs the error under the tag morgan; it keeps no reference to
 * the activity passed in.
 */
package app.home.listeners;

import android.util.Log;

import com.rkv.rpguide.activities.SplashActivity;

public class SplashFailureLogger implements com.android.volley.Response.ErrorListener {

    public SplashFailureLogger(SplashActivity splashActivity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("morgan", volleyError + "");
    }
}
