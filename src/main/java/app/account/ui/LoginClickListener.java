/*
 * Sign-in button handler that delegates to LoginFragment.attemptLogin, which validates the form
 * and sends the request.
 */
package app.account.ui;

import android.view.View;

public class LoginClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;
    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        LoginFragment.attemptLogin(loginFragment);
    }
}
