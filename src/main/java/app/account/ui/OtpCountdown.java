/*
 * A 60-second timer owned by OtpFragment. Each second it writes the seconds left into the
 * fragment's countdown text, and at the end it clears the text and shows the resend button.
 */
package app.account.ui;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Counts down to the resend button.
 */
public class OtpCountdown extends CountDownTimer {
    public final OtpFragment presenter;

    public OtpCountdown(OtpFragment presenter) {
        // The timer runs 60000 ms in 1000 ms ticks. Integer division rounds down, so 59,400 ms
        // left shows "59 s".
        super(60000, 1000);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        presenter.countdownText.setText("Resend code in " + (millisUntilFinished / 1000) + " s");
    }

    @Override
    public void onFinish() {
        presenter.countdownText.setText("");
        OtpFragment.getResendButton(presenter).setVisibility(View.VISIBLE);
    }
}
