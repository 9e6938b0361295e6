/*
 * Error listener for the login request: it hands the error to NetworkHelper.handlerFor with the
 * label "Registration" and posts EmptyDelayTask, which does nothing, one second later.
 */
package app.account.ui;

import app.shared.util.helpers.NetworkHelper;

public class RegistrationResponseListener implements com.android.volley.Response.ErrorListener {

    public RegistrationResponseListener(LoginFragment loginFragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        NetworkHelper.handlerFor("", error, "Registration").postDelayed(new EmptyDelayTask(this), 1000);
    }
}
