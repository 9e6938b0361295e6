/*
 * Volley response listener that compares the installed version name with the apk_version sent by
 * the server. An equal value goes straight on to fetchTaskData. A different value sets
 * updateRequired and calls onUpdateCheckDone. Both versions are stored on the activity as
 * oldVersion and newVersion.
 */
package app.home.listeners;

import android.util.Log;

import com.rkv.rpguide.activities.SplashActivity;

import org.json.JSONObject;

public class SplashVersionCallback implements com.android.volley.Response.Listener {
    public final SplashActivity activity;

    public SplashVersionCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // The reply nests JSON inside strings. Data is a string holding an object; the first
            // element of that object's Info array is itself a string holding the object with
            // apk_version.
            JSONObject jSONObject = new JSONObject(new JSONObject(new JSONObject(str).getString("Data")).getJSONArray("Info").getString(0));
            Log.e("App f", " notify versoin" + jSONObject.getString("apk_version"));
            activity.oldVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            Log.e("app currentVersion", this.activity.oldVersion);
            this.activity.newVersion = jSONObject.getString("apk_version");
            // The match is on exact text, so an installed 1.2 against a server value of 1.2.0
            // counts as needing an update.
            if (jSONObject.getString("apk_version").equals(this.activity.oldVersion)) {
                this.activity.updateRequired = false;
                this.activity.fetchTaskData();
                return;
            }
            this.activity.updateRequired = true;
            SplashActivity.onUpdateCheckDone(this.activity);
        } catch (Exception e) {
            // When the version can't be read, the splash goes on to the tasks without an update prompt.
            Log.e("ERRRRR", "" + e.getMessage());
            this.activity.fetchTaskData();
        }
    }
}
