/*
 * Runs entirely from onClick. Each click re-reads and re-checks the fields, so nothing is kept
 * between clicks except what the preferences store once every check passes. The commit finishes
 * before OtpFragment is shown, so it finds the phone already stored.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rkv.rpguide.R;

/**
 * Asks what registration needs, keeps it for the session (the password only as its hash) and
 * opens the code screen, which gets the password in its arguments.
 */
public class SignUpFragment extends Fragment implements View.OnClickListener {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signup, container, false);
        rootView.findViewById(R.id.fragment_signup_next_btn).setOnClickListener(this);
        return rootView;
    }

    public String textOf(int id) {
        // Assumes the id names a TextInputEditText in rootView. The text is trimmed, so
        // surrounding spaces never reach the checks or the preferences.
        return ((TextInputEditText) rootView.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        String phone = textOf(R.id.fragment_signup_phone_et);
        String password = textOf(R.id.fragment_signup_password_et);
        String pubgId = textOf(R.id.fragment_signup_gpubg_id_et);
        TextInputLayout phoneLayout = rootView.findViewById(R.id.fragment_signup_phone_text_input_layout);
        TextInputLayout passwordLayout = rootView.findViewById(R.id.fragment_signup_password_text_input_layout);
        TextInputLayout pubgIdLayout = rootView.findViewById(R.id.fragment_signup_gpubg_id_text_input_layout);
        // All three errors are set on every click, and null clears an earlier error, so the user
        // sees every problem at once.
        phoneLayout.setError(phone.length() < 10 ? "Please Valid Phone No." : null);
        passwordLayout.setError(password.isEmpty() ? "Please Enter Password" : null);
        pubgIdLayout.setError(pubgId.isEmpty() ? "Please Enter GPUBG Id" : null);
        // Only the length is checked: "98765" (5 characters) fails, while any 10 or more
        // characters pass, digits or not.
        if (phone.length() < 10 || password.isEmpty() || pubgId.isEmpty()) {
            return;
        }
        // The referral field is optional and may be stored as "".
        getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE).edit()
                .putString("phone", phone)
                .putString("password", Session.passwordHash(password))
                .putString("user", pubgId)
                .putString("referral", textOf(R.id.fragment_signup_referral_et)).commit();
        OtpFragment otpFragment = new OtpFragment();
        Bundle arguments = new Bundle();
        // The plain password goes only into the arguments, because
        // OtpFragment.submitPhoneVerification sends it; the preferences get the hash.
        arguments.putString("password", password);
        otpFragment.setArguments(arguments);
        // The form is replaced without being added to the back stack, so back does not return to
        // it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_frame_container, otpFragment).commit();
    }
}
