/*
 * Handles the login server reply for the OTP fragment. It first makes the register button
 * clickable again, then reads Message and StatusCode. On 200 it stores the referral code, user id
 * and a login flag in the private preferences, marks the session as logged in, and starts
 * HomeActivity on a fresh task. On 500 it shows the server message as a toast. Any other code, or
 * a parse error, is only logged.
 */
package app.account.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.rkv.rpguide.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Login otp response listener declaration
 */
public class LoginResponseListener implements com.android.volley.Response.Listener {

    public final OtpFragment presenter;

    public LoginResponseListener(OtpFragment presenter) {

        super();

        this.presenter = presenter;
    }

    /**
     * Login server response callback scope
     *
     * @param response server response as string json
     */
    @TargetApi(value = 19)
    @Override
    public void onResponse(Object response) {
        String rawResponse = (String) response;

        try {
            // This is done before any parsing, so the button becomes clickable again even when the
            // reply is malformed or reports an error.
            OtpFragment.getRegisterButton(presenter).setClickable(true);

            JSONObject responseObject = new JSONObject(rawResponse);

            String message = responseObject.getString("Message");
            int responseCode = responseObject.getInt("StatusCode");

            if (responseCode == 200) {

                // Data arrives as a JSON-encoded string rather than a nested object, so it is
                // parsed a second time. The first element of Info is parsed the same way, and an
                // empty Info array throws into the catch before anything is stored.
                JSONObject otpDataObject2 = new JSONObject(responseObject.getString("Data"));
                String user_id = otpDataObject2.getString("UserID");

                JSONArray jArray = otpDataObject2.getJSONArray("Info");
                String jsonObject = jArray.getString(0);

                JSONObject otpDataObject = new JSONObject(jsonObject);
                String refralCode = otpDataObject.getString("user_reffral_code");

                Log.e("user_reffral_code", otpDataObject.getString("user_reffral_code"));

                //prefrence
                SharedPreferences editor = presenter.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
                // Each value uses its own edit and synchronous commit, so a failure partway leaves
                // the earlier keys already written.
                editor.edit().putString("user_referrel", refralCode).commit();

                editor.edit().putString("user_id", user_id).commit();
                editor.edit().putInt("login", 1).commit();
                presenter.session.setLogin(1);

                // Start HomeActivity
                Intent i = new Intent(presenter.getActivity(), HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so back from the
                // home screen does not return to the login screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                presenter.startActivity(i);

            } else if (responseCode == 500) {
                // A 500 is treated as a user-facing error, and the server's Message is shown
                // unchanged.
                Toast.makeText(presenter.getActivity(), message, Toast.LENGTH_LONG).show();
            } else {
                Log.e("Fail", "fail");
            }

        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }

    }
}
