/*
 * Shows the login form and sends the login request. onCreateView inflates the layout, keeps its
 * views in public fields and wires the sign-in, sign-up and forgot-password listeners. The static
 * helpers take the fragment as an argument so those listeners can act on it. attemptLogin
 * validates the phone and password, then shows the progress bar and blocks the sign-in button. It
 * queues a form POST through NetworkHelper, with SignInResponseListener for success and
 * RegistrationResponseListener for errors. showFragment moves the activity's main container to
 * another screen.
 */
package app.account.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rkv.rpguide.R;

import java.util.Collections;

import app.home.ui.BaseFragment;
import app.shared.util.helpers.NetworkHelper;

public class LoginFragment extends BaseFragment
{
    public LinearLayout signUpLayout;
    public Button signInButton;
    public TextView forgotPassTextView;
    public TextView termsTextView;
    public TextInputEditText phoneEditText;
    public TextInputEditText passwordEditText;
    public TextInputLayout phoneInputLayout;
    public TextInputLayout passwordInputLayout;

    public ProgressBar progressBar;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        signInButton = rootView.findViewById(R.id.fragment_login_singin_btn);
        signUpLayout = rootView.findViewById(R.id.fragment_login_signup_lyt);
        phoneEditText = rootView.findViewById(R.id.fragment_login_username_et);
        passwordEditText = rootView.findViewById(R.id.fragment_login_password_et);
        phoneInputLayout = rootView.findViewById(R.id.fragment_login_username_text_input_layout);
        passwordInputLayout = rootView.findViewById(R.id.fragment_login_password_text_input_layout);
        forgotPassTextView = rootView.findViewById(R.id.fragment_login_forgotPass_tv);
        progressBar = rootView.findViewById(R.id.fragment_login_pb);
        termsTextView = rootView.findViewById(R.id.fragment_login_terms_tv);

        signInButton.setOnClickListener(new LoginClickListener(this));
        signUpLayout.setOnClickListener(new OpenSignUpFragmentListener(this));
        forgotPassTextView.setOnClickListener(new OpenForgotPasswordListener(this));
        // LinkMovementMethod makes the links inside the terms text respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    /**
     * Replaces whatever fragment sits in activity_main_frame_container and commits; the
     * transaction is not added to the back stack.
     */
    public static void showFragment(LoginFragment loginFragment, androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentTransaction fragmentTransaction = loginFragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.activity_main_frame_container, fragment);
        fragmentTransaction.commit();
    }

    public static Button getSignInButton(LoginFragment loginFragment) {
        return loginFragment.signInButton;
    }

    public static ProgressBar getProgressBar(LoginFragment loginFragment) {
        return loginFragment.progressBar;
    }

    /**
     * Reads the trimmed phone and password. An empty field or a phone shorter than ten characters
     * stops here with errors on the relevant layouts. Example: phone "98765" with password "x"
     * sets the phone error and focus, clears the password error and returns without sending a
     * request.
     */
    public static void attemptLogin(LoginFragment loginFragment) {

        String strMobile = loginFragment.phoneEditText.getText().toString().trim();
        String strPassword = loginFragment.passwordEditText.getText().toString().trim();

        // Check for a valid username,password....

        if (strMobile.isEmpty() || strPassword.isEmpty() || strMobile.length()<10) {
            Log.e("lenghth", strMobile.length()+"" );
            if(strMobile.isEmpty() || strMobile.length()<10){
                loginFragment.phoneInputLayout.setError("Please Valid Phone No.");
                loginFragment.phoneEditText.requestFocus();
            }else{
                loginFragment.phoneInputLayout.setError(null);
                loginFragment.phoneEditText.clearFocus();
                loginFragment.passwordEditText.requestFocus();
            }
            if(strPassword.isEmpty()){
                loginFragment.passwordInputLayout.setError("Please Enter Password");
            }else{
                loginFragment.passwordInputLayout.setError(null);
                loginFragment.passwordEditText.clearFocus();
            }

            return;
        }

        // Only a fully valid form reaches this point; errors from earlier attempts are cleared
        // before the request.
        loginFragment.phoneInputLayout.setError(null);
        loginFragment.passwordInputLayout.setError(null);
        loginFragment.progressBar.setVisibility(View.VISIBLE);
        // Blocking clicks stops a second tap from queuing a duplicate request while this one is in
        // flight.
        loginFragment.signInButton.setClickable(false);
        // The phone is URL-encoded into the query string, while the password travels in the form
        // body. The success listener receives both so it can use them.
        NetworkHelper.addRequest(loginFragment, NetworkHelper.postForm(
                "http://login-service.example/User/LoginUser?phone=" + Uri.encode(strMobile)
                + "&key=API_KEY_PLACEHOLDER", Collections.singletonMap("password", strPassword),
                new SignInResponseListener(loginFragment, strPassword, strMobile),
                new RegistrationResponseListener(loginFragment)));
    }
}
