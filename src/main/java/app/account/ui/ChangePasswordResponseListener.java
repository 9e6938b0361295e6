/*
 * Reads the server's reply to the change-password POST that SettingsFragment.changePasswordOf
 * sends, and shows the server's message to the user.
 */
package app.account.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

/**
 *
 * Change password response listener: keeps the new password's hash once the server accepts it.
 */
public class ChangePasswordResponseListener implements com.android.volley.Response.Listener {

    public final SettingsFragment screen;
    public final String password;

    public ChangePasswordResponseListener(SettingsFragment screen, String password) {
        this.screen = screen;
        this.password = password;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The response arrives as a String, as a Volley StringRequest delivers it; a body that
            // is not JSON throws and ends in the catch.
            JSONObject responseObject = new JSONObject((String) response);
            // Any other status leaves the stored hash unchanged, so the old password still matches
            // locally.
            if (responseObject.getInt("StatusCode") == 200) {
                // commit writes synchronously, and the fresh salt makes the stored string change
                // even when the same password is set again.
                screen.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE)
                        .edit().putString("password", Session.passwordHash(password)).commit();
            }
            // The message is shown whatever the status, so failures reach the user in the server's
            // own words.
            Toast.makeText(screen.getActivity(), responseObject.getString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A parse error or a missing key is only logged, and no toast appears in that case.
            Log.e("Error on catch", "" + e);
        }
    }
}
