package app.account.ui;

import android.widget.Toast;

//
// Verify result
//

public class VerifyResultCallback implements d.e.b.a.k.c_2<d.e.c.b.c_2> {

    public final OtpFragment presenter;

    public VerifyResultCallback(final OtpFragment screen) {
        presenter = screen;
    }

    @Override
    public void a(final d.e.b.a.k.g<d.e.c.b.c_2> result) {

        if (result.d()) {
            OtpFragment.submitPhoneVerification(presenter);
        } else {
            Toast.makeText(presenter.e(), result.a().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
