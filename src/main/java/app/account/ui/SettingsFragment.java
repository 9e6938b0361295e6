/*
 * The settings screen. Each row gets a listener constructed with this fragment. Those listeners
 * reach shared state through the static helpers: the HomeActivity's SeasonDatabase, a
 * MissionRepository, and showFragmentOf, which swaps screens through HomeActivity.
 * changePasswordOf and fetchTaskData send requests whose listeners also call back into this
 * fragment.
 */
package app.account.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rkv.rpguide.R;
import com.rkv.rpguide.activities.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import app.ads.MissionRepository;
import app.database.SeasonDatabase;
import app.shared.util.helpers.NetworkHelper;

/**
 * Settings: about, change password, exit, sign out, help, reset missions and options.
 */
public class SettingsFragment extends Fragment {
    public SeasonDatabase database;
    public MissionRepository missionRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The host activity must be a HomeActivity, or this cast throws ClassCastException.
        database = HomeActivity.getDatabase((HomeActivity) getActivity());
        // A new repository is made on each view creation, and each opens its own SeasonDatabase.
        missionRepository = new MissionRepository(getActivity());
        rootView.findViewById(R.id.fragment_settings_about_tv).setOnClickListener(new AboutDialogClickListener(this));
        rootView.findViewById(R.id.fragment_settings_change_password_tv).setOnClickListener(new OpenChangePasswordListener(this));
        rootView.findViewById(R.id.fragment_settings_exit_tv).setOnClickListener(new OpenExitDialogListener(this));
        rootView.findViewById(R.id.fragment_settings_sign_out_tv).setOnClickListener(new OpenLoginFragmentListener(this));
        rootView.findViewById(R.id.fragment_settings_help_tv).setOnClickListener(new OpenSecondFragmentListener(this));
        rootView.findViewById(R.id.fragment_settings_reset_tv).setOnClickListener(new ResetMissionsClickListener(this));
        rootView.findViewById(R.id.fragment_settings_options_tv).setOnClickListener(new ShowOptionsClickListener(this));
        return rootView;
    }

    public static SeasonDatabase getDatabase(SettingsFragment fragment) {
        return fragment.database;
    }

    public static MissionRepository getMissionRepository(SettingsFragment fragment) {
        return fragment.missionRepository;
    }

    public static void showFragmentOf(SettingsFragment fragment, Fragment next) {
        // This is the same cast as in onCreateView; HomeActivity decides how next is shown.
        HomeActivity.showFragment((HomeActivity) fragment.getActivity(), next);
    }

    public void fetchTaskData() {
        // No error listener is given, and MissionListResponseListener receives the task list
        // reply.
        NetworkHelper.addRequest(this, new StringRequest(Request.Method.GET,
                NetworkHelper.TASK_LIST_URL,
                new MissionListResponseListener(this), null));
    }

    /** Sends the old password too, for the server to check; both go in the POST body, not the URL. */
    public static void changePasswordOf(SettingsFragment fragment, String userId, String oldPassword, String newPassword) {
        Map<String, String> form = new HashMap<>();
        form.put("old_password", oldPassword);
        form.put("password", newPassword);
        // The user id is URI-encoded, so an empty id is sent as "user_id=".
        NetworkHelper.addRequest(fragment, NetworkHelper.postForm(
                "http://login-service.example/User/ChangePassword?user_id=" + Uri.encode(userId)
                + "&key=API_KEY_PLACEHOLDER", form,
                new ChangePasswordResponseListener(fragment, newPassword), null));
    }
}
