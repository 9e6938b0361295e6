package app.account.ui;

import helper.NetworkHelper;

public class RegistrationResponseListener implements d.b.b.r.a_2 {

    public RegistrationResponseListener(LoginFragment loginFragment) {
    }

    @Override
    public void a(d.b.b.v error) {
        NetworkHelper.createErrorView("", error, "Registration").postDelayed(new EmptyDelayTask(this), 1000);
    }
}
