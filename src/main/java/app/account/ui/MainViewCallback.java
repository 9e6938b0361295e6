package app.account.ui;

import android.widget.Toast;

import d.e.c.f_2;

//
// Send Otp response
//

public class MainViewCallback extends d.e.c.b.w {

    public final OtpFragment presenter;

    public MainViewCallback(final OtpFragment screen) {
        super();
        presenter = screen;
    }

    @Override
    public void a(final d.e.c.b.u credential) {
        final String contents = credential.b;
    }

    @Override
    public void a(String verificationId,
                     d.e.c.b.v forceResendingToken) {
        OtpFragment.setVerificationId(presenter, verificationId);
    }

    @Override
    public void a(f_2 exception) {
        Toast.makeText(presenter.e(), exception.getMessage(), Toast.LENGTH_LONG).show();

        if (exception instanceof d.e.c.b.i) {
            OtpFragment.resendOtp(presenter);
        } else if (exception instanceof d.e.c.j) {
            OtpFragment.resendOtp(presenter);
        }
    }
}
