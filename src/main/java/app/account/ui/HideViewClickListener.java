/*
 * When tapped, hides the OTP fragment's register button and starts the fragment's countdown, both
 * through OtpFragment's static accessors.
 */
package app.account.ui;

import android.view.View;

/**
 *
 * Hide register button click listener declaration
 */
public class HideViewClickListener implements View.OnClickListener {

    public final OtpFragment presenter;

    public HideViewClickListener(OtpFragment presenter) {

        super();

        this.presenter = presenter;
    }

    /**
     * On click a view scoe
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {

        // GONE also removes the button from the layout, unlike INVISIBLE, so it cannot be tapped
        // again while the countdown runs.
        OtpFragment.getRegisterButton(presenter).setVisibility(View.GONE);
        OtpFragment.startCountdown(presenter);
    }
}
