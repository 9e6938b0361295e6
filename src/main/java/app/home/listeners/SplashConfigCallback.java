/*
 * Volley response listener that loads the full mission list on the splash screen, stores it, and
 * then leaves the splash for the next activity. Every entry of the JSON array becomes a Mission,
 * and all are saved with one saveSeasons call. The login value in the GPUBG shared preferences
 * then picks HomeActivity when it equals 1 and MainActivity otherwise. Any parse or key failure is
 * logged and no activity is started.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.ads.Mission;

import com.rkv.rpguide.activities.HomeActivity;
import com.rkv.rpguide.activities.MainActivity;
import com.rkv.rpguide.activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashConfigCallback implements com.android.volley.Response.Listener {

    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            Log.e("App splash :", str + "");
            List<Mission> arrayList = new ArrayList();
            JSONArray jSONArray = new JSONArray(str);
            // Every key must be present in each entry: one missing key aborts the whole list, so
            // nothing is saved and the splash does not move on.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Mission quest = new Mission();
                quest.id = jSONObject.getInt("task_id");
                quest.sort_description = jSONObject.getString("task_name");
                quest.rp_point = jSONObject.getInt("rp");
                quest.week_id = jSONObject.getInt("week_id");
                quest.season_id = jSONObject.getInt("sea_id");
                quest.full_description = jSONObject.getString("task_description");
                quest.video_url = jSONObject.getString("video_URL");
                quest.task_modify_date = jSONObject.getString("task_modify_date");
                arrayList.add(quest);
            }
            activity.database.saveSeasons(arrayList);
            Intent intent;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
            // A missing login key reads as 0, so a device that never stored it goes to
            // MainActivity.
            if (sharedPreferences.getInt("login", 0) == 1) {
                intent = new Intent(activity, HomeActivity.class);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of the target
            // in the task, if one is there.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }
    }
}
