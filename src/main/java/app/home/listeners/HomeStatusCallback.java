/*
 * Volley response listener that reads a JSON status reply with Data, StatusCode and Message fields
 * and decides whether to start loading a rewarded ad. Once all three keys are read, the message is
 * shown as a toast. On status 200 with Data YES it sets the loading text and calls loadRewardedAd.
 * Any other status, or a parse failure, makes the play-ad layout clickable again.
 */
package app.home.listeners;

import android.util.Log;
import android.widget.Toast;

import com.rkv.rpguide.R;
import com.rkv.rpguide.activities.HomeActivity;

import org.json.JSONObject;

public class HomeStatusCallback implements com.android.volley.Response.Listener {

    public final HomeActivity activity;

    public HomeStatusCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        try {
            JSONObject jSONObject = new JSONObject(str);
            String data = jSONObject.getString("Data");
            String statusCode = jSONObject.getString("StatusCode");
            String message = jSONObject.getString("Message");
            Toast.makeText(this.activity, "" + message, Toast.LENGTH_SHORT).show();
            // Both values are compared as strings, so a reply with StatusCode "200" and Data "NO"
            // returns here and leaves the layout's clickability unchanged.
            if (statusCode.equals("200")) {
                if (data.equals("YES")) {
                    HomeActivity.getAdLoadingText(this.activity).setText(R.string.load_ads);
                    activity.loadRewardedAd();
                    return;
                }
                return;
            }
            HomeActivity.getPlayAdLayout(this.activity).setClickable(true);
        } catch (Exception e) {
            Log.e("ERRRRR", "" + e.getMessage());
            HomeActivity.getPlayAdLayout(this.activity).setClickable(true);
        }
    }
}
