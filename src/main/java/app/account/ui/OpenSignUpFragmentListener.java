/*
 * Replaces the login screen with a new SignUpFragment in the activity's main container through
 * LoginFragment.showFragment.
 */
package app.account.ui;

import android.view.View;

public class OpenSignUpFragmentListener implements View.OnClickListener {

    public final LoginFragment loginFragment;

    public OpenSignUpFragmentListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.showFragment(loginFragment, new SignUpFragment());
    }
}
