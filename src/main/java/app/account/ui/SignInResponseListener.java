/*
 * Handles the reply to a LoginFragment sign-in request. The password and phone come from the
 * constructor, as typed at sign-in, because the reply does not supply them. Only user_id and the
 * GPUBG id are taken from the response.
 */
package app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.rkv.rpguide.activities.HomeActivity;

import org.json.JSONObject;

/**
 *
 * Login response listener: on 200 keeps the user and opens the home, else shows the message.
 */
public class SignInResponseListener implements com.android.volley.Response.Listener {

    public final LoginFragment fragment;
    public final String password;
    public final String phone;

    public SignInResponseListener(LoginFragment fragment, String password, String phone) {
        this.fragment = fragment;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public void onResponse(Object response) {
        // The button and progress bar are reset before parsing, so they recover even if the body
        // is malformed.
        LoginFragment.getSignInButton(fragment).setClickable(true);
        LoginFragment.getProgressBar(fragment).setVisibility(View.GONE);
        try {
            JSONObject responseObject = new JSONObject((String) response);
            // Message is read before the status check, so a reply without "Message" ends in the
            // catch even with status 200.
            String message = responseObject.getString("Message");
            if (responseObject.getInt("StatusCode") == 200) {
                // "Data" holds JSON as a string and is parsed a second time. The first element of
                // its "Info" array is parsed the same way and supplies user_pubg_id.
                JSONObject data = new JSONObject(responseObject.getString("Data"));
                JSONObject info = new JSONObject(data.getJSONArray("Info").getString(0));
                // Only the salted hash of the password is kept. login 1 marks the user as signed
                // in; ExitFragment resets this value to 0.
                fragment.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE).edit()
                        .putString("user_id", data.getString("UserID"))
                        .putString("password", Session.passwordHash(password))
                        .putString("phone", phone)
                        .putString("user", info.getString("user_pubg_id"))
                        .putInt("login", 1).commit();

                Intent i = new Intent(fragment.getActivity(), HomeActivity.class);
                // Clearing the task drops the sign-in screens, so back cannot return to them.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(i);
            } else {
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any parse error is only logged, and the user sees no message then.
            Log.e("Error on catch", "" + e);
        }
    }
}
