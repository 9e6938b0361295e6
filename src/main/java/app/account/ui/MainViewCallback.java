/*
 * Receives Firebase phone-verification events for the OTP fragment. When a code is sent, the
 * verification id is stored in the fragment for the later manual check. An automatically completed
 * verification does nothing here. On failure the exception message is toasted; invalid-credential
 * and too-many-requests failures also call the fragment's resendOtp path.
 */
package app.account.ui;

import android.widget.Toast;

import com.google.firebase.FirebaseException;

//
// Send Otp response
//

public class MainViewCallback extends com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final OtpFragment presenter;

    public MainViewCallback(final OtpFragment screen) {
        super();
        presenter = screen;
    }

    @Override
    public void onVerificationCompleted(final com.google.firebase.auth.PhoneAuthCredential credential) {
    }

    @Override
    public void onCodeSent(String verificationId,
                     com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // The resend token is not kept; only the verification id is passed to the fragment.
        OtpFragment.setVerificationId(presenter, verificationId);
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        Toast.makeText(presenter.getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();

        // Failure types other than these two only show the toast.
        if (exception instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
            OtpFragment.resendOtp(presenter);
        } else if (exception instanceof com.google.firebase.FirebaseTooManyRequestsException) {
            OtpFragment.resendOtp(presenter);
        }
    }
}
