/*
 * Robolectric tests of the start-up flow: the three-page intro in LauncherActivity,
 * SplashActivity's version check and task fetch, and sign-in and sign-up in MainActivity's
 * fragments. Tests seed users with call("Registration?...") and read the request lines and logged
 * SMS codes back from ShadowLog. The helpers build up screen state in order: login gives a fresh
 * MainActivity's LoginFragment, signUp drives that fragment to OtpFragment, and smsCode takes the
 * last code logged for a phone. Sign-in results are checked in prefs(): "login", "user",
 * "password" and "user_id".
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rkv.rpguide.R;
import com.rkv.rpguide.activities.HomeActivity;
import com.rkv.rpguide.activities.LauncherActivity;
import com.rkv.rpguide.activities.MainActivity;
import com.rkv.rpguide.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.account.ui.ForgotPasswordFragment;
import app.account.ui.LoginFragment;
import app.account.ui.OtpFragment;
import app.account.ui.Session;
import app.account.ui.SignUpFragment;
import app.database.SeasonDatabase;
import app.home.listeners.SplashVersionCallback;

public class StartupTest extends AppTest {
    @Test
    public void introShowsPagesAndGotItOnTheLastOpensSplash() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The page label is one-based against three pages, so item 2 reads "page 3 of 3". The Got
        // it button shows only on that last page.
        assertEquals("page 1 of 3", activity.pageText.getText().toString());
        assertEquals(View.GONE, activity.gotItButton.getVisibility());
        activity.viewPager.setCurrentItem(2);
        assertEquals("page 3 of 3", activity.pageText.getText().toString());
        assertEquals(View.VISIBLE, activity.gotItButton.getVisibility());
        // Moving back from the last page hides the button again, so its visibility follows the
        // current page, not whether the end was ever reached.
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, activity.gotItButton.getVisibility());
        activity.viewPager.setCurrentItem(2);
        activity.gotItButton.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithTheCurrentVersionSavesTheTasksAndOpensSignInOrHome() throws Exception {
        // The version setting is unset here, so the reported version matches the installed one and
        // there is no login flag. Splash therefore goes straight on to MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        // The tasks fetched during that splash must have been stored, with week "2" holding three
        // rows in SeasonDatabase.
        List<?> week2 = new SeasonDatabase(Robolectric.buildActivity(MainActivity.class).get()).getSeasonsByWeek("2");
        assertEquals(3, week2.size());

        // commit writes synchronously, so the second splash already sees login=1 and opens
        // HomeActivity instead.
        prefs().edit().putInt("login", 1).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), startedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithAnotherVersionShowsTheUpdateDialog() throws Exception {
        // With 2.0 reported against the installed 1.0, an update is required. The finally block
        // clears the setting so that later tests see the default again.
        System.setProperty("backend.apk_version", "2.0");
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The dialog appears only after the version reply arrives, so the test waits for it
            // before reading it.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(activity.updateRequired);
            assertEquals("Version 2.0 is out (you have 1.0). Please update the app.",
                    ((TextView) dialog.findViewById(R.id.dialog_exit_text)).getText().toString());
            // The OK button must open a VIEW intent for the app's store page and also dismiss the
            // dialog.
            dialog.findViewById(R.id.dialog_exit_ok_btn).performClick();
            Intent store = startedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("http://play.google.com/store/apps/details?id=com.rkv.rpguide", store.getDataString());
            assertTrue(!dialog.isShowing());
        } finally {
            System.clearProperty("backend.apk_version");
        }
    }

    @Test
    public void failedTaskFetchIsRetriedAndAnUnreadableVersionStillFetchesTheTasks() throws Exception {
        // With the network broken, the fetch fails and logs under "Mission list", and no activity
        // may start yet.
        breakNetwork();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.fetchTaskData();
        waitFor(() -> ShadowLog.getLogsForTag("Mission list").size() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the network is back, MainActivity starts without the test calling fetchTaskData
        // again, so the failed fetch is retried on its own.
        restoreNetwork();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        // A reply of "{}" carries no Info at all. The version cannot be read from it, yet the
        // tasks are still fetched and MainActivity opens.
        new SplashVersionCallback(activity).onResponse("{}");
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
    }

    public static LoginFragment login() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast assumes that MainActivity's first fragment in the frame container is
        // LoginFragment. It fails otherwise.
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
    }

    @Test
    public void signInChecksTheFieldsBeforeSending() {
        LoginFragment fragment = login();
        // A five-digit phone is rejected, while the ten-digit one below passes. An empty password
        // is reported on both clicks.
        fragment.phoneEditText.setText("12345");
        fragment.signInButton.performClick();
        assertEquals("Please Valid Phone No.", fragment.phoneInputLayout.getError().toString());
        assertEquals("Please Enter Password", fragment.passwordInputLayout.getError().toString());
        fragment.phoneEditText.setText("9000000000");
        fragment.signInButton.performClick();
        assertNull(fragment.phoneInputLayout.getError());
        assertEquals("Please Enter Password", fragment.passwordInputLayout.getError().toString());
        // A failed check leaves the progress bar hidden and the button clickable, so nothing was
        // sent.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertTrue(fragment.signInButton.isClickable());
    }

    @Test
    public void signInKeepsTheUserAndOpensHome() throws Exception {
        call("Registration?phone=9000000001&password=pw1&pubg_id=P1");
        LoginFragment fragment = login();
        fragment.phoneEditText.setText("9000000001");
        fragment.passwordEditText.setText("pw1");
        fragment.signInButton.performClick();
        // The progress bar shows as soon as the request goes out.
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(HomeActivity.class.getName(), startedActivity().getComponent().getClassName());
        // The stored password is checked through Session.passwordMatches rather than equals, so
        // prefs need not hold the plain text.
        assertTrue(Session.passwordMatches(prefs().getString("password", null), "pw1"));
        // The logged request must match exactly, and it has only phone and key in the query.
        // Because sign-in with pw1 succeeds, the password must therefore travel in the POST body.
        assertTrue(ShadowLog.getLogsForTag("BackendStandIn").stream()
                .anyMatch(item -> item.msg.equals("POST http://login-service.example/User/LoginUser?phone=9000000001&key=API_KEY_PLACEHOLDER")));
        // After sign-in, "user" holds the account's PUBG id (P1), not the phone, and "user_id"
        // holds the id from the reply.
        assertEquals("P1", prefs().getString("user", null));
        assertEquals(1, prefs().getInt("login", 0));
        assertTrue(prefs().getString("user_id", "").length() > 0);
    }

    @Test
    public void signInWithAWrongPasswordOrUnknownPhoneShowsTheServersMessage() throws Exception {
        call("Registration?phone=9000000002&password=pw2&pubg_id=P2");
        LoginFragment fragment = login();
        fragment.phoneEditText.setText("9000000002");
        fragment.passwordEditText.setText("wrong");
        fragment.signInButton.performClick();
        // The button stays disabled while the request is pending and comes back after the error
        // toast, along with the hidden progress bar.
        assertTrue(!fragment.signInButton.isClickable());
        waitForToast("Invalid password");
        assertTrue(fragment.signInButton.isClickable());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        fragment.phoneEditText.setText("9000000999");
        fragment.signInButton.performClick();
        waitForToast("This phone number is not registered");
        // Neither failure may set the login flag.
        assertEquals(0, prefs().getInt("login", 0));
    }

    /**
     * Walks from sign-in to the code screen. It first clicks Next with empty fields and expects
     * the missing-id error. Then it fills in the phone, the password "secret" and the id
     * "G-"+phone, and clicks Next again.
     */
    public static OtpFragment signUp(LoginFragment login, String phone) {
        androidx.fragment.app.FragmentManager manager = login.getActivity().getSupportFragmentManager();
        login.signUpLayout.performClick();
        // idle runs the pending fragment transaction. Without it, findFragmentById would still
        // return the LoginFragment and the cast would fail.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SignUpFragment signUp = (SignUpFragment) manager.findFragmentById(R.id.activity_main_frame_container);
        View root = signUp.rootView;
        root.findViewById(R.id.fragment_signup_next_btn).performClick();
        assertEquals("Please Enter GPUBG Id", ((com.google.android.material.textfield.TextInputLayout)
                root.findViewById(R.id.fragment_signup_gpubg_id_text_input_layout)).getError().toString());
        ((TextView) root.findViewById(R.id.fragment_signup_phone_et)).setText(phone);
        ((TextView) root.findViewById(R.id.fragment_signup_password_et)).setText("secret");
        ((TextView) root.findViewById(R.id.fragment_signup_gpubg_id_et)).setText("G-" + phone);
        root.findViewById(R.id.fragment_signup_next_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (OtpFragment) manager.findFragmentById(R.id.activity_main_frame_container);
    }

    /**
     * Scans every log line and keeps the last one with this phone's prefix, so a resent code wins
     * over an earlier one. It returns null if none was logged.
     */
    public static String smsCode(String phone) {
        String sms = null;
        String prefix = "SMS to " + phone + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(prefix)) {
                // Takes the six characters after the prefix. For example, "SMS to 9100000001:
                // 123456 is your verification code." gives "123456".
                sms = item.msg.substring(prefix.length(), prefix.length() + 6);
            }
        }
        return sms;
    }

    @Test
    public void signUpWithThePhoneCodeRegistersAndOpensHome() throws Exception {
        OtpFragment otp = signUp(login(), "9100000001");
        // verificationId is set only once the code has been sent, so the test waits for it.
        waitFor(() -> otp.verificationId != null);
        otp.registerButton.performClick();
        assertEquals("Please Enter OTP", otp.otpInputLayout.getError().toString());
        String code = smsCode("9100000001");
        // Uses a code certain to differ from the real one: 111111 when the real code happens to be
        // 000000, and 000000 otherwise.
        otp.otpInput.setText(code.equals("000000") ? "111111" : "000000");
        otp.registerButton.performClick();
        waitForToast("The sms verification code used to create the phone auth credential is invalid.");
        otp.otpInput.setText(code);
        otp.registerButton.performClick();
        assertEquals(HomeActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("login", 0));
        assertTrue(Session.passwordMatches(prefs().getString("password", null), "secret"));
        // The new account must be usable with the backend's own sign-in using the chosen password.
        assertTrue(call("LoginUser?phone=9100000001&password=secret").contains("\"StatusCode\":200"));
    }

    @Test
    public void aRefusedNumberFallsBackToTheServersCode() throws Exception {
        // For this number, the test waits for canResend to turn false and then takes the code that
        // was logged for it. That code is checked through a different path with its own toasts.
        OtpFragment otp = signUp(login(), "98-76-54-32-10");
        waitFor(() -> !otp.canResend);
        String code = smsCode("98-76-54-32-10");
        // Prefixing "x" makes the code wrong, which gives the failure toast. The exact code then
        // gives "Verification Done" and opens HomeActivity.
        otp.otpInput.setText("x" + code);
        otp.registerButton.performClick();
        assertEquals("Verification Fail Try again", ShadowToast.getTextOfLatestToast());
        otp.otpInput.setText(code);
        otp.registerButton.performClick();
        assertEquals("Verification Done", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("login", 0));
    }

    @Test
    public void theCountdownEndsWithTheResendButtonThatSendsANewCode() throws Exception {
        OtpFragment otp = signUp(login(), "9100000003");
        waitFor(() -> otp.verificationId != null);
        String first = otp.verificationId;
        // After 59 s of main-looper time the resend button is still hidden, and one more second
        // shows it, so the countdown lasts 60 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(59));
        assertEquals(View.GONE, otp.resendButton.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, otp.resendButton.getVisibility());
        // Clicking resend hides the button at once, and the test waits for a new verificationId to
        // replace the first.
        otp.resendButton.performClick();
        assertEquals(View.GONE, otp.resendButton.getVisibility());
        waitFor(() -> !first.equals(otp.verificationId));
    }

    @Test
    public void forgotPasswordOpensItsScreen() {
        LoginFragment fragment = login();
        androidx.fragment.app.FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        // idle lets the fragment replacement run before the container is checked.
        fragment.forgotPassTextView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(manager.findFragmentById(R.id.activity_main_frame_container) instanceof ForgotPasswordFragment);
    }
}
