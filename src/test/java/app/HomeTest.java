/*
 * End-to-end tests of the home screen. Each test registers a new user on the backend, stores it as
 * signed in, runs the splash and builds HomeActivity from the intent the splash starts. The tests
 * then click menu items and dialog buttons, drive the main looper until responses arrive, and
 * check views, the local database, preferences, toasts, AdManager counters and the backend's state
 * read through call. serveTasks and the backend.* system properties change what the backend
 * serves, and each test clears the ones it set in a finally block.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.rkv.rpguide.R;
import com.rkv.rpguide.activities.HomeActivity;
import com.rkv.rpguide.activities.MainActivity;
import com.rkv.rpguide.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import app.account.ui.HelpFragment;
import app.account.ui.HomeFragment;
import app.account.ui.MissionFragment;
import app.account.ui.RedeemFragment;
import app.account.ui.Session;
import app.account.ui.SettingsFragment;
import app.ads.AdManager;

public class HomeTest extends AppTest {
    /**
     * Set by home() and used later to query the backend directly.
     */
    public String userId;
    public String phone;

    /** Registers a user, signs in as the app keeps it, and goes through the splash to the home. */
    public HomeActivity home() throws Exception {
        // For a non-negative nanoTime the remainder is 0 to 99999999, and adding 100000000 always
        // gives nine digits: a remainder of 42 gives "93100000042". A new phone number means a new
        // user for each call.
        phone = "93" + (System.nanoTime() % 100000000L + 100000000L);
        // The Data field is itself a JSON string, so it is parsed a second time to read UserID.
        userId = new JSONObject(new JSONObject(call("Registration?phone=" + phone + "&password=pw&pubg_id=P" + phone))
                .getString("Data")).getString("UserID");
        // Stores the password as Session.passwordHash, the form the app keeps, and login 1 as the
        // signed-in flag; commit writes synchronously, so the splash sees these values.
        prefs().edit().putString("user_id", userId).putString("password", Session.passwordHash("pw")).putString("user", "P" + phone)
                .putInt("login", 1).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting for the started activity covers the splash's network calls until it opens the
        // next screen.
        Intent home = startedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    public static <T extends Fragment> T shown(HomeActivity home, int menuItem) {
        home.findViewById(menuItem).performClick();
        // Idling runs the committed transaction, so the container holds the new fragment before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked; a fragment of the wrong type fails at the caller's assignment.
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container);
    }

    /** Has the backend serve the task list with the given replacements, until backend.tasks is cleared. */
    public static void serveTasks(String... replacements) throws Exception {
        // The stub file is read relative to the working directory.
        String tasks = Files.readString(new File("stubs/tasks.json").toPath());
        // Replacements come in pairs, each target followed by its replacement, and every
        // occurrence is replaced; an odd count throws on the last index.
        for (int i = 0; i < replacements.length; i += 2) {
            tasks = tasks.replace(replacements[i], replacements[i + 1]);
        }
        File file = File.createTempFile("tasks", ".json");
        Files.writeString(file.toPath(), tasks);
        // The edited copy goes to a temp file, and the backend.tasks property gives its path.
        System.setProperty("backend.tasks", file.getPath());
    }

    public static String dialogText() {
        // Assumes the latest dialog uses the exit-dialog layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_text)).getText().toString();
    }

    @Test
    public void missionsShowEachWeekAndKeepTheChecks() throws Exception {
        HomeActivity home = home();
        // Zeroing the static counter makes the ad count below predictable: only the third forward
        // switch shows an interstitial.
        MissionFragment.tabSwitchCount = 0;
        MissionFragment missions = (MissionFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container);
        assertEquals(8, missions.tabLayout.getTabCount());
        // Checkbox tags are mission ids; mission 1 is on the first tab.
        assertEquals("Win 1 matches (11 RP)\nFinish in first place 1 times.", ((CheckBox) missions.viewPager.findViewWithTag(1)).getText().toString());
        missions.previousButton.performClick();
        // Previous on the first tab stays on tab 0.
        assertEquals(0, missions.selectedTab);
        int ads = AdManager.interstitialAds;
        missions.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, missions.viewPager.getCurrentItem());
        // Mission 4 is on the second tab, which is now the current page.
        CheckBox week2 = missions.viewPager.findViewWithTag(4);
        assertFalse(week2.isChecked());
        week2.performClick();
        // Checking a box stores its mission id in the database at once.
        assertTrue(home.database.hasMission(4));
        missions.nextButton.performClick();
        assertEquals(ads, AdManager.interstitialAds);
        missions.nextButton.performClick();
        assertEquals(ads + 1, AdManager.interstitialAds);
        // The third forward click is on tab 3, and six more would reach 9, but the assertions
        // expect 7, so next stops at the last tab.
        for (int i = 0; i < 6; i++) {
            missions.nextButton.performClick();
        }
        assertEquals(7, missions.selectedTab);
        assertEquals(7, missions.tabLayout.getSelectedTabPosition());

        // A new fragment reads the checks back from the database: 4 stays checked and 5 does not.
        MissionFragment again = shown(home, R.id.home_menu_missions);
        assertTrue(((CheckBox) again.viewPager.findViewWithTag(4)).isChecked());
        assertFalse(((CheckBox) again.viewPager.findViewWithTag(5)).isChecked());
    }

    @Test
    public void refreshUpdatesChangedTasksAndRetriesAFailure() throws Exception {
        HomeActivity home = home();
        // The first pair renames a week-1 task; the second pair changes another value in the same
        // stub.
        serveTasks("\"Win 1 matches\"", "\"Win 3 matches\"", "\"2026-11-01\"}", "\"2026-12-01\"}");
        try {
            // The refresh first fails; a log under "Mission list" shows the failure was handled
            // before the network comes back.
            breakNetwork();
            home.findViewById(R.id.home_menu_refresh).performClick();
            waitFor(() -> !ShadowLog.getLogsForTag("Mission list").isEmpty());
            restoreNetwork();
            // The success toast arrives without another click, so the failed request was retried
            // after restoreNetwork.
            waitForToast("Refresh successfully!");
            assertEquals("Win 3 matches", home.database.getSeasonsByWeek("1").get(0).sort_description);
            // The second week-1 task is unchanged by the edited stub.
            assertEquals("Deal 200 damage", home.database.getSeasonsByWeek("1").get(1).sort_description);
        } finally {
            // Cleared so later tests get the unedited task list.
            System.clearProperty("backend.tasks");
        }
    }

    @Test
    public void dailyRewardsEarnGucUpToTheDailyLimit() throws Exception {
        // Lets the backend allow one rewarded video per user per day.
        System.setProperty("backend.daily_videos", "1");
        try {
            HomeActivity home = home();
            home.findViewById(R.id.home_menu_daily_rewards).performClick();
            assertEquals(View.VISIBLE, home.dailyRewardsLayout.getVisibility());
            // Daily rewards hides the fragment container instead of replacing its fragment.
            assertEquals(View.GONE, home.frameContainer.getVisibility());
            int ads = AdManager.rewardedAds;
            breakNetwork();
            home.playAdLayout.performClick();
            // Disabled at the click, before any response arrives.
            assertFalse(home.playAdLayout.isClickable());
            // The failed WatchVideo request shows up as a log under "morgan"; the reward toast
            // after restoreNetwork comes from a later successful request.
            waitFor(() -> !ShadowLog.getLogsForTag("morgan").isEmpty());
            restoreNetwork();
            waitForToast("You earned 1 GUC");
            assertEquals("Loading ad…", home.adLoadingText.getText().toString());
            assertEquals(ads + 1, AdManager.rewardedAds);
            assertTrue(home.playAdLayout.isClickable());
            home.playAdLayout.performClick();
            waitForToast("Daily video limit reached, come back tomorrow");
            // Reaching the limit leaves the layout disabled, while an unknown user enables it
            // again.
            assertFalse(home.playAdLayout.isClickable());
            // Backslashes are removed because the GUC value sits inside an escaped JSON string.
            assertTrue(call("GetUserGUC?user_id=" + userId).replace("\\", "").contains("\"GUC\":\"1\""));

            // user_id is read from preferences on every click, so this change affects the next
            // request.
            prefs().edit().putString("user_id", "nobody").commit();
            home.playAdLayout.performClick();
            waitForToast("Unknown user");
            assertTrue(home.playAdLayout.isClickable());
        } finally {
            System.clearProperty("backend.daily_videos");
        }
    }

    @Test
    public void redeemShowsTheBalanceAndRedeemsItForTheGpubgId() throws Exception {
        HomeActivity home = home();
        // Earns 1 GUC directly on the backend before the redeem screen opens.
        call("WatchVideo?user_id=" + userId);
        RedeemFragment redeem = shown(home, R.id.home_menu_redeem);
        // The balance arrives asynchronously.
        waitFor(() -> "1 GUC".equals(redeem.currentGucText.getText().toString()));
        home.findViewById(R.id.fragment_redeem_btn).performClick();
        assertEquals("Your GPUBG Id is : P" + phone, dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_ok_btn).performClick();
        waitFor(() -> dialogText().startsWith("Redeem request"));
        assertEquals("Redeem request of 1 GUC by GUC sent for P" + phone, dialogText());
        assertEquals("P" + phone, prefs().getString("user", null));
        home.findViewById(R.id.fragment_redeem_paytm_btn).performClick();
        // After the redeem the balance is 0, so the second redeem button gets the no-GUC message.
        waitFor(() -> dialogText().equals("You have no GUC to redeem"));
    }

    @Test
    public void theGpubgIdChangesThroughTheRedeemDialog() throws Exception {
        HomeActivity home = home();
        shown(home, R.id.home_menu_redeem);
        home.findViewById(R.id.fragment_redeem_btn).performClick();
        Dialog redeemDialog = ShadowDialog.getLatestDialog();
        // Cancel on the redeem dialog closes it and opens the id dialog.
        redeemDialog.findViewById(R.id.dialog_exit_cancel_btn).performClick();
        assertFalse(redeemDialog.isShowing());
        Dialog idDialog = ShadowDialog.getLatestDialog();
        idDialog.findViewById(R.id.dialog_change_gpubg_id_next_btn).performClick();
        // An empty id is refused with an error on its input layout.
        assertEquals("Please enter GPUBG Id", ((TextInputLayout) idDialog.findViewById(R.id.dialog_change_gpubg_id_text_input_layout)).getError().toString());
        ((TextView) idDialog.findViewById(R.id.dialog_change_gpubg_id_et)).setText("NEW1");
        idDialog.findViewById(R.id.dialog_change_gpubg_id_next_btn).performClick();
        assertFalse(idDialog.isShowing());
        // First waits for a new dialog, then for its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != idDialog);
        waitFor(() -> dialogText().equals("GPUBG Id changed to NEW1"));
        home.findViewById(R.id.fragment_redeem_btn).performClick();
        assertEquals("Your GPUBG Id is : NEW1", dialogText());
    }

    public SettingsFragment settings(HomeActivity home) {
        return shown(home, R.id.home_menu_settings);
    }

    @Test
    public void aboutOpensEmailTelephoneAndWebsite() throws Exception {
        HomeActivity home = home();
        settings(home);
        int[] rows = {R.id.dialog_about_ll_email, R.id.dialog_about_ll_mobile, R.id.dialog_about_ll_website};
        // Parallel to rows: the email row goes through a chooser, the phone row dials and the
        // website row views.
        String[] expected = {Intent.ACTION_CHOOSER, Intent.ACTION_DIAL, Intent.ACTION_VIEW};
        for (int i = 0; i < rows.length; i++) {
            // Reopened each round because clicking a row dismisses the dialog.
            home.findViewById(R.id.fragment_settings_about_tv).performClick();
            Dialog about = ShadowDialog.getLatestDialog();
            about.findViewById(rows[i]).performClick();
            assertEquals(expected[i], startedActivity().getAction());
            assertFalse(about.isShowing());
        }
    }

    @Test
    public void changePasswordRefusesBadInputAndChangesTheCheckedPassword() throws Exception {
        HomeActivity home = home();
        SettingsFragment settings = settings(home);
        home.findViewById(R.id.fragment_settings_change_password_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.dialog_change_password_oldpassword_et, R.id.dialog_change_password_newpassword_et,
                R.id.dialog_change_password_confirmpass_et};
        View next = dialog.findViewById(R.id.dialog_change_password_next_btn);
        // With every field empty, the error appears on the old-password layout.
        next.performClick();
        assertEquals("Please enter password", ((TextInputLayout) dialog.findViewById(R.id.dialog_change_password_oldpassword_text_input_layout)).getError().toString());
        // Each row gives the old, new and confirm texts, the expected error and the index of the
        // field that shows it: a wrong old password puts the error on field 0, and a mismatch puts
        // it on field 2.
        String[][] tries = {{"bad", "new", "new", "wrong old password!", "0"}, {"pw", "new", "other", "Password not match!", "2"}};
        for (String[] t : tries) {
            for (int i = 0; i < 3; i++) {
                ((TextView) dialog.findViewById(fields[i])).setText(t[i]);
            }
            next.performClick();
            assertEquals(t[3], ((TextView) dialog.findViewById(fields[Integer.parseInt(t[4])])).getError().toString());
            // The dialog stays open after an error.
            assertTrue(dialog.isShowing());
        }
        ((TextView) dialog.findViewById(fields[2])).setText("new");
        next.performClick();
        assertFalse(dialog.isShowing());
        waitForToast("Password changed");
        // The stored hash matches the new password, and the backend accepts the new one and
        // refuses the old.
        assertTrue(Session.passwordMatches(prefs().getString("password", null), "new"));
        assertTrue(call("LoginUser?phone=" + phone + "&password=new").contains("\"StatusCode\":200"));
        assertTrue(call("LoginUser?phone=" + phone + "&password=pw").contains("Invalid password"));
        // The old password no longer matches, so this change is refused and the password stays
        // "new".
        SettingsFragment.changePasswordOf(settings, userId, "pw", "other");
        waitForToast("Wrong old password");
        assertTrue(call("LoginUser?phone=" + phone + "&password=new").contains("\"StatusCode\":200"));
    }

    @Test
    public void exitFinishesAndSignOutOpensSignIn() throws Exception {
        HomeActivity home = home();
        settings(home);
        home.findViewById(R.id.fragment_settings_exit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_cancel_btn).performClick();
        // Cancel keeps the activity running; OK finishes it.
        assertFalse(home.isFinishing());
        home.findViewById(R.id.fragment_settings_exit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_ok_btn).performClick();
        assertTrue(home.isFinishing());

        // A second home is built because the first one is finishing.
        HomeActivity other = home();
        settings(other);
        other.findViewById(R.id.fragment_settings_sign_out_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default is 1, so reading 0 shows the flag was written as 0.
        assertEquals(0, prefs().getInt("login", 1));
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
    }

    @Test
    public void helpFetchesTheTasksAndOptionsShowTheirScreen() throws Exception {
        HomeActivity home = home();
        // The first pair renames a week-8 task; the second changes its task_modify_date value.
        serveTasks("\"Travel 120 km\"", "\"Travel 130 km\"", "24\",\"task_modify_date\":\"2026-11", "24\",\"task_modify_date\":\"2026-12");
        try {
            settings(home);
            home.findViewById(R.id.fragment_settings_help_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container) instanceof HelpFragment);

            // Opening help fetches the tasks, and the renamed task is the third of week 8.
            waitFor(() -> "Travel 130 km".equals(home.database.getSeasonsByWeek("8").get(2).sort_description));
        } finally {
            System.clearProperty("backend.tasks");
        }
        // After the backend.tasks property is cleared, the options item opens HomeFragment.
        settings(home);
        home.findViewById(R.id.fragment_settings_options_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container) instanceof HomeFragment);
    }

    @Test
    public void resetUnchecksTheMissionsAfterOk() throws Exception {
        HomeActivity home = home();
        // Mission 2 is stored directly, without a click.
        home.database.insertMission(2);
        settings(home);
        home.findViewById(R.id.fragment_settings_reset_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_cancel_btn).performClick();
        // Cancel leaves the stored mission in place.
        assertTrue(home.database.hasMission(2));
        home.findViewById(R.id.fragment_settings_reset_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_ok_btn).performClick();
        assertFalse(home.database.hasMission(2));
        MissionFragment missions = shown(home, R.id.home_menu_missions);
        // A new missions fragment reads the cleared database and shows mission 2 unchecked.
        assertFalse(((CheckBox) missions.viewPager.findViewWithTag(2)).isChecked());
    }
}
