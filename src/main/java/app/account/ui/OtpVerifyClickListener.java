/*
 * Checks the OTP typed by the user when the verify button is tapped. Empty input sets an error on
 * the input layout. Otherwise, while isCanResend is true, the code goes to the fragment's
 * verifyOtpFor. When isCanResend is false, the code is compared with the server-supplied OTP: a
 * match toasts success and submits the phone verification, and a mismatch toasts a failure.
 */
package app.account.ui;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.Toast;

/**
 *
 * Verify click listener declaration
 */
public class OtpVerifyClickListener implements View.OnClickListener {

    public final OtpFragment presenter;

    public OtpVerifyClickListener(OtpFragment presenter) {

        super();

        this.presenter = presenter;
    }

    /**
     * On click a view scoe
     *
     * @param view verify button view
     */
    @TargetApi(value = 19)
    @Override
    public void onClick(View view) {

        // Trimming makes input of only spaces count as empty.
        final String code = OtpFragment.getOtpInput(presenter).getText().toString().trim();
        if (code.isEmpty()) {
            OtpFragment.getOtpInputLayout(presenter).setError("Please Enter OTP");
        } else if (OtpFragment.isCanResend(presenter)) {
            OtpFragment.verifyOtpFor(presenter, code);

        } else {

            // ResendOtpResponseListener stores this OTP and sets canResend to false in the same
            // step, which is what routes a tap into this branch.
            String serverOtp = OtpFragment.getServerOtp(presenter);
            if (serverOtp.equals(code)) {
                Toast.makeText(presenter.getActivity(), "Verification Done", Toast.LENGTH_LONG).show();

                OtpFragment.submitPhoneVerification(presenter);
            } else {
                Toast.makeText(presenter.getActivity(), "Verification Fail Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
