/*
 * Volley response listener that parses a JSON array of missions for the home screen refresh and
 * brings the local database in line with it. Each entry is built into a Mission, and its
 * task_modify_date is checked through getTaskModifyDate. Matching entries are gathered for one
 * saveSeasons call, while the others are written one at a time with updateSeason. A toast reports
 * success afterwards; any exception is only logged.
 */
package app.home.listeners;

import android.util.Log;
import android.widget.Toast;

import app.ads.Mission;

import com.rkv.rpguide.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeTaskCallback implements com.android.volley.Response.Listener {
    public final HomeActivity activity;

    public HomeTaskCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            Log.e("App setting :", str + "");
            // Only missions whose modify date equals the value from getTaskModifyDate are
            // collected here. The rest go through updateSeason instead.
            List<Mission> arrayList = new ArrayList();
            // The reply must be a JSON array at top level; if it is an object, this throws and
            // nothing is written.
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Mission quest = new Mission();
                // Every key is required. A missing one stops the loop: updateSeason calls already
                // made stay done, but saveSeasons and the toast are skipped.
                quest.id = jSONObject.getInt("task_id");
                quest.sort_description = jSONObject.getString("task_name");
                quest.rp_point = jSONObject.getInt("rp");
                quest.week_id = jSONObject.getInt("week_id");
                quest.season_id = jSONObject.getInt("sea_id");
                quest.full_description = jSONObject.getString("task_description");
                quest.video_url = jSONObject.getString("video_URL");
                quest.task_modify_date = jSONObject.getString("task_modify_date");
                // getTaskModifyDate is given the remote date itself. An entry takes the
                // saveSeasons path only when the value returned is equal to that same string.
                String localModifyDate = HomeActivity.getDatabase(activity).getTaskModifyDate(jSONObject.getString("task_modify_date"));
                if (jSONObject.getString("task_modify_date").equals(localModifyDate)) {
                    arrayList.add(quest);
                } else {
                    // updateSeason receives every field as a string, including task_id, rp,
                    // week_id and sea_id, which were read as ints above; the Mission built for
                    // this entry is not used.
                    HomeActivity.getDatabase(activity).updateSeason(jSONObject.getString("task_id"), jSONObject.getString("task_name"),
                            jSONObject.getString("rp"), jSONObject.getString("week_id"), jSONObject.getString("sea_id"),
                            jSONObject.getString("task_description"), jSONObject.getString("video_URL"),
                            jSONObject.getString("task_modify_date"));
                }
            }
            // This runs once after the loop. The list is empty when every entry went through
            // updateSeason or when the array had no entries.
            HomeActivity.getDatabase(activity).saveSeasons(arrayList);
            Toast.makeText(this.activity, "Refresh successfully!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Error on catch", "" + e);
        }
    }
}
