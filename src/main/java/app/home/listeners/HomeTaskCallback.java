package app.home.listeners;

import android.util.Log;
import android.widget.Toast;

import app.ads.Mission;

import com.rkv.rpguide.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeTaskCallback implements d.b.b.r.b_2 {
    public final HomeActivity activity;

    public HomeTaskCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(Object obj) {
        String str = (String) obj;
        try {
            Log.e("App setting :", str + "");
            // Only missions whose modify date equals the value from getLocalModifyDate are
            // collected here. The rest go through updateTask instead.
            List<Mission> arrayList = new ArrayList();
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Mission quest = new Mission();
                // Every key is required. A missing one stops the loop: updateTask calls already
                // made stay done, but saveTasks and the toast are skipped.
                quest.task_id = jSONObject.getInt("task_id");
                quest.task_name = jSONObject.getString("task_name");
                quest.rp = jSONObject.getInt("rp");
                quest.week_id = jSONObject.getInt("week_id");
                quest.sea_id = jSONObject.getInt("sea_id");
                quest.task_description = jSONObject.getString("task_description");
                quest.video_URL = jSONObject.getString("video_URL");
                quest.task_modify_date = jSONObject.getString("task_modify_date");
                String str2 = HomeActivity.getApiService(activity).getLocalModifyDate(jSONObject.getString("task_modify_date"));
                if (jSONObject.getString("task_modify_date").equals(str2)) {
                    arrayList.add(quest);
                } else {
                    // getString also returns numeric values in string form, so the int fields are
                    // passed as text here.
                    HomeActivity.getApiService(activity).updateTask(jSONObject.getString("task_id"), jSONObject.getString("task_name"),
                            jSONObject.getString("rp"), jSONObject.getString("week_id"), jSONObject.getString("sea_id"),
                            jSONObject.getString("task_description"), jSONObject.getString("video_URL"),
                            jSONObject.getString("task_modify_date"));
                }
            }
            HomeActivity.getApiService(activity).saveTasks(arrayList);
            Toast.makeText(this.activity, "Refresh successfully!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Error on catch", "" + e);
        }
    }
}
