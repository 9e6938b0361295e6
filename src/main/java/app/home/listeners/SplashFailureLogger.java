package app.home.listeners;

import android.util.Log;

import com.rkv.rpguide.activities.SplashActivity;

/**
 * Logs failures only and never retries. The activity passed to the constructor is not kept.
 */
public class SplashFailureLogger implements d.b.b.r.a_2 {

    public SplashFailureLogger(SplashActivity splashActivity) {
    }

    @Override
    public void a(d.b.b.v volleyError) {
        Log.e("morgan", volleyError + "");
    }
}
