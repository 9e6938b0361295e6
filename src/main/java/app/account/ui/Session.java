package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-up session over the "GPUBG" preferences.
 */
public class Session {
    public final SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
    }

    public String getPhone() {
        return preferences.getString("phone", "");
    }

    public void setLogin(int login) {
        preferences.edit().putInt("login", login).commit();
    }
}
