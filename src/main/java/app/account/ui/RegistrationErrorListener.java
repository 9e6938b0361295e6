package app.account.ui;

public class RegistrationErrorListener implements d.b.b.r.a_2 {

	public RegistrationErrorListener(OtpFragment presenter) {
	}

	@Override
    public void a(d.b.b.v volleyError) {

        d.b.a.a.a_2.b("", volleyError, "Registration").postDelayed(new EmptyDelayedRunnable(this), 1 * 1000L);
    }


}
