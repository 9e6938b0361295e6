/*
 * Handles registration request errors by passing them to NetworkHelper.handlerFor and posting an
 * EmptyDelayedRunnable one second later. The posted runnable does nothing, and the fragment given
 * to the constructor is not stored.
 */
package app.account.ui;

public class RegistrationErrorListener implements com.android.volley.Response.ErrorListener {

	public RegistrationErrorListener(OtpFragment presenter) {
	}

	@Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        app.shared.util.helpers.NetworkHelper.handlerFor("", volleyError, "Registration").postDelayed(new EmptyDelayedRunnable(this), 1 * 1000L);
    }


}
