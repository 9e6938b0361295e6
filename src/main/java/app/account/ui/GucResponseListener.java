/*
 * Reads the user's current GUC balance from the server reply and shows it in the redeem screen's
 * text view. The reply is nested JSON: a top-level object whose Data field is itself a
 * JSON-encoded string. That string holds an Info array whose first element is another JSON string
 * containing GUC.
 */
package app.account.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Guc response listener implementation declaration
 */
public class GucResponseListener implements com.android.volley.Response.Listener {

    public final RedeemFragment home;

    public GucResponseListener(RedeemFragment redeemFragment) {

        home = redeemFragment;
    }

    /**
     * Download Guc datas
     *
     * @param response server response as json string
     */
    @Override
    public void onResponse(Object response) {
        String rawResponse = (String) response;

        // Any parse failure, including an empty Info array, is only logged, and the displayed
        // balance stays unchanged.
        try {
            JSONObject jsonView = new JSONObject(rawResponse);
            JSONObject object = new JSONObject(jsonView.getString("Data"));
            JSONArray jArray = object.getJSONArray("Info");
            String jsonObject = jArray.getString(0);
            JSONObject otpDataObject = new JSONObject(jsonObject);

            Log.e("App GUC", otpDataObject.getString("GUC") + "");
            // A GUC value of 150 is shown as "150 GUC".
            home.currentGucText.setText(otpDataObject.getString("GUC") + " GUC");

        } catch (Exception e) {
            Log.e("ERRRRR", "" + e.getMessage());
        }
    }
}
