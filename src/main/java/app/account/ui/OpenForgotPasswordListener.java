/*
 * Replaces the login screen with a new ForgotPasswordFragment in the activity's main container
 * through LoginFragment.showFragment.
 */
package app.account.ui;

import android.view.View;

public class OpenForgotPasswordListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public OpenForgotPasswordListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.showFragment(loginFragment, new ForgotPasswordFragment());
    }
}
