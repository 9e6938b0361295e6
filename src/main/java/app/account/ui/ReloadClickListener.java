/*
 * Resends the OTP when the resend button is tapped. It starts phone sign-in again with the phone
 * number stored in the session, hides the resend button and restarts the fragment's countdown.
 */
package app.account.ui;

import android.view.View;

/**
 *
 * Reload otp button click listener declaration
 */
public class ReloadClickListener implements View.OnClickListener {

    public final OtpFragment presenter;

    public ReloadClickListener(OtpFragment presenter) {

        super();

        this.presenter = presenter;
    }

    /**
     * On click a view scope
     *
     * @param view resend button view
     */
    @Override
    public void onClick(View view) {

        // The session's stored phone number is reused, so the user is not asked for it again.
        OtpFragment.signInWithPhoneFor(presenter, presenter.session.getPhone());

        OtpFragment.getResendButton(presenter).setVisibility(View.GONE);
        OtpFragment.startCountdown(presenter);
    }
}
