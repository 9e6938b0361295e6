/*
 * Receives the result of the Firebase sign-in task for the OTP fragment. A successful task submits
 * the phone verification, and a failed one toasts the task exception's message.
 */
package app.account.ui;

import android.widget.Toast;

//
// Verify result
//

public class VerifyResultCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {

    public final OtpFragment presenter;

    public VerifyResultCallback(final OtpFragment screen) {
        presenter = screen;
    }

    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> result) {

        // Only a successful task moves on to submitPhoneVerification, so a failed sign-in leaves
        // the user on the OTP screen.
        if (result.isSuccessful()) {
            OtpFragment.submitPhoneVerification(presenter);
        } else {
            Toast.makeText(presenter.getActivity(), result.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
