/*
 * Syncs the server's mission list into the local season table. The reply is a JSON array of task
 * objects, and each one becomes a Mission. A task whose modify date is already stored in some row
 * is collected and passed to saveSeasons, which inserts only ids that are not present yet. A task
 * with an unseen modify date is written through updateSeason, which changes only an existing row
 * with the same id.
 */
package app.account.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.Mission;

/**
 *
 * Tasks response listener implementation declaration
 */
public class MissionListResponseListener implements com.android.volley.Response.Listener {

    public final SettingsFragment screen;

    public MissionListResponseListener(SettingsFragment thisScreen) {

        super();

        screen = thisScreen;
    }

    /**
     * Download mission datas
     *
     * @param response server response as json string
     */
    @Override
    public void onResponse(Object response) {
        String rawResponse = (String) response;

        try {
            // Holds the missions whose modify date was found locally; the list is saved in one
            // call after the loop.
            List<Mission> listLift = new ArrayList<>();
            JSONArray missionArray = new JSONArray(rawResponse);
            for (int i = 0; i < missionArray.length(); i++) {
                JSONObject jsonObject = missionArray.getJSONObject(i);

                Mission mission = new Mission();
                mission.id = jsonObject.getInt("task_id");
                mission.sort_description = jsonObject.getString("task_name");
                mission.rp_point = jsonObject.getInt("rp");
                mission.week_id = jsonObject.getInt("week_id");
                mission.season_id = jsonObject.getInt("sea_id");
                mission.full_description = jsonObject.getString("task_description");
                mission.video_url = jsonObject.getString("video_URL");
                mission.task_modify_date = jsonObject.getString("task_modify_date");

                // getTaskModifyDate returns the date itself when any row stores exactly that date,
                // and its initial value otherwise. For a date d that is already stored, the lookup
                // yields d and the task is queued; for an unseen date the comparison fails and the
                // row is updated instead.
                String task_modify_date = SettingsFragment.getDatabase(screen).getTaskModifyDate(jsonObject.getString("task_modify_date"));
                if (jsonObject.getString("task_modify_date").equals(task_modify_date)) {
                    listLift.add(mission);
                } else {
                    // updateSeason issues an UPDATE keyed on Id, so on this path a task id that
                    // has no row yet is not inserted. Values are passed as strings, and numeric
                    // fields are read with getString.
                    SettingsFragment.getDatabase(screen).updateSeason(jsonObject.getString("task_id"),
                            jsonObject.getString("task_name"),
                            jsonObject.getString("rp"), jsonObject.getString("week_id"),
                            jsonObject.getString("sea_id"),
                            jsonObject.getString("task_description"),
                            jsonObject.getString("video_URL"),
                            jsonObject.getString("task_modify_date"));
                }

            }
            // A missing or mistyped field in any element throws out of the loop into the catch, so
            // saveSeasons is skipped for the whole response.
            SettingsFragment.getDatabase(screen).saveSeasons(listLift);

        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }
    }


}
