/*
 * Drives the code step of sign-up. onCreateView reads the phone from Session, wires the verify and
 * resend buttons, and starts both phone verification and a 60-second countdown right away. The
 * callback and listener classes each hold this fragment and change its public state through the
 * static helpers: verificationId, serverOtp, canResend and passThrough. verifyOtpFor needs
 * verificationId to be set already. submitPhoneVerification comes last and registers the user with
 * the password handed over in the arguments.
 */
package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.rkv.rpguide.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.shared.util.helpers.NetworkHelper;

/**
 * Verifies the sign-up phone with a code (the phone sign-in service's, or the server's when the
 * service refuses the number), then registers the user.
 */
public class OtpFragment extends Fragment {
    public Session session;
    public TextInputEditText otpInput;
    public TextInputLayout otpInputLayout;
    public Button registerButton;
    public Button resendButton;
    public TextView countdownText;
    public OtpCountdown countdown;
    public String verificationId;
    /** The code the server sent, once the app has fallen back to it. */
    public String serverOtp = "";
    /**
     * Starts as true; only setCanResend changes it.
     */
    public boolean canResend = true;
    /**
     * Defaults to false and is written only through passThroughFlag.
     */
    public boolean passThrough;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otp, container, false);
        session = new Session(getActivity());
        otpInput = rootView.findViewById(R.id.fragment_otp_code_et);
        otpInputLayout = rootView.findViewById(R.id.fragment_otp_code_text_input_layout);
        registerButton = rootView.findViewById(R.id.fragment_otp_register_btn);
        resendButton = rootView.findViewById(R.id.fragment_otp_resend_btn);
        countdownText = rootView.findViewById(R.id.fragment_otp_countdown_tv);
        ((TextView) rootView.findViewById(R.id.fragment_otp_phone_tv)).setText("Enter the code sent to " + session.getPhone());

        registerButton.setOnClickListener(new OtpVerifyClickListener(this));
        resendButton.setOnClickListener(new ReloadClickListener(this));
        // Verification starts as soon as the view exists, so the code is requested without a
        // button press.
        signInWithPhoneFor(this, session.getPhone());
        // The 60 s countdown matches the 60 s verification timeout passed in signInWithPhoneFor.
        startCountdown(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops ticks that would otherwise write to countdownText after the view is gone.
        // countdown is never null here because onCreateView always starts one.
        countdown.cancel();
        super.onDestroyView();
    }

    /**
     * These static accessors let the listener and callback classes reach the views and state of
     * the fragment they were given.
     */
    public static Button getRegisterButton(OtpFragment fragment) {
        return fragment.registerButton;
    }

    public static Button getResendButton(OtpFragment fragment) {
        return fragment.resendButton;
    }

    public static TextInputEditText getOtpInput(OtpFragment fragment) {
        return fragment.otpInput;
    }

    public static TextInputLayout getOtpInputLayout(OtpFragment fragment) {
        return fragment.otpInputLayout;
    }

    public static boolean isCanResend(OtpFragment fragment) {
        return fragment.canResend;
    }

    public static void setCanResend(OtpFragment fragment, boolean canResend) {
        fragment.canResend = canResend;
    }

    public static String getServerOtp(OtpFragment fragment) {
        return fragment.serverOtp;
    }

    public static void setServerOtp(OtpFragment fragment, String serverOtp) {
        fragment.serverOtp = serverOtp;
    }

    public static void passThroughFlag(OtpFragment fragment, boolean passThrough) {
        fragment.passThrough = passThrough;
    }

    public static void setVerificationId(OtpFragment fragment, String verificationId) {
        fragment.verificationId = verificationId;
    }

    /**
     * Cancelling any earlier timer keeps a single countdown writing the text if this is called
     * again.
     */
    public static void startCountdown(OtpFragment fragment) {
        if (fragment.countdown != null) {
            fragment.countdown.cancel();
        }
        fragment.countdown = new OtpCountdown(fragment);
        fragment.countdown.start();
    }

    public static void signInWithPhoneFor(OtpFragment fragment, String phone) {
        // Results go to MainViewCallback, which holds this fragment. getActivity must be non-null
        // here, so the fragment has to be attached.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, fragment.getActivity(),
                new MainViewCallback(fragment));
    }

    public static void verifyOtpFor(OtpFragment fragment, String code) {
        // Builds the credential from the verificationId stored by setVerificationId.
        // VerifyResultCallback receives the sign-in result.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(fragment.verificationId, code))
                .addOnCompleteListener(new VerifyResultCallback(fragment));
    }

    /** Asks the server for a code. */
    public static void resendOtp(OtpFragment fragment) {
        // The phone is URI-encoded so that a "+" survives in the query. No error listener is
        // given, and ResendOtpResponseListener handles the reply.
        NetworkHelper.addRequest(fragment, new StringRequest(Request.Method.POST,
                "http://login-service.example/User/SendOTP?phone=" + Uri.encode(fragment.session.getPhone())
                + "&key=API_KEY_PLACEHOLDER",
                new ResendOtpResponseListener(fragment), null));
    }

    /**
     * Registers the user that the sign-up screen kept for the session, with the password that it
     * handed over in the arguments, sent in the POST body.
     */
    public static void submitPhoneVerification(OtpFragment fragment) {
        // The button is made unclickable so a second tap cannot send a duplicate registration
        // while this one is pending.
        fragment.registerButton.setClickable(false);
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
        // The fragment must be created with arguments holding "password", as SignUpFragment does;
        // otherwise getArguments returns null.
        String password = fragment.getArguments().getString("password");
        // A missing "user" or "referral" preference is sent as an empty value.
        // LoginResponseListener handles the reply and RegistrationErrorListener handles a failed
        // request.
        NetworkHelper.addRequest(fragment, NetworkHelper.postForm(
                "http://login-service.example/User/Registration?phone=" + Uri.encode(fragment.session.getPhone())
                + "&pubg_id=" + Uri.encode(preferences.getString("user", ""))
                + "&referral_code=" + Uri.encode(preferences.getString("referral", ""))
                + "&key=API_KEY_PLACEHOLDER", Collections.singletonMap("password", password),
                new LoginResponseListener(fragment), new RegistrationErrorListener(fragment)));
    }
}
