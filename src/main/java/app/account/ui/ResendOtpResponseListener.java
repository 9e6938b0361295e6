/*
 * Handles the server reply to a resend-OTP request. On StatusCode 200 it parses the Data string,
 * stores its OTP in the fragment, sets the pass-through flag and turns canResend off. With
 * canResend off, OtpVerifyClickListener compares typed codes against this stored OTP instead of
 * calling verifyOtpFor. Any other code is ignored, and parse errors are only logged.
 */
package app.account.ui;

import android.util.Log;

import org.json.JSONObject;

/**
 *
 * Resend otp response listener declaration
 */
public class ResendOtpResponseListener implements com.android.volley.Response.Listener {

    public final OtpFragment presenter;

    public ResendOtpResponseListener(OtpFragment presenter) {

        super();

        this.presenter = presenter;
    }

    /**
     * Resend otp response scope
     *
     * @param response server response as json string
     */
    @Override
    public void onResponse(Object response) {
        String rawResponse = (String) response;

        try {
            Log.e("resend otp:", "response received");
            JSONObject responseObject = new JSONObject(rawResponse);

            String message = responseObject.getString("Message");
            int responseCode = responseObject.getInt("StatusCode");

            if (responseCode == 200) {

                // Data is a JSON-encoded string, so it is parsed again. A missing OTP field throws
                // before any fragment state changes, leaving the stored OTP, the flag and
                // canResend as they were.
                JSONObject otpDataObject = new JSONObject(responseObject.getString("Data"));
                OtpFragment.setServerOtp(presenter, otpDataObject.getString("OTP"));
                OtpFragment.passThroughFlag(presenter, true);
                OtpFragment.setCanResend(presenter, false);
            }

        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }
    }


}
