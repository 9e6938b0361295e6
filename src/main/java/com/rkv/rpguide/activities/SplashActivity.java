/*
 * The splash screen, which requests the app version as soon as it is created. fetchTaskData is a
 * separate public step that asks for the task list with the splash's own callbacks.
 * onUpdateCheckDone shows a dialog that cannot be dismissed and reads newVersion and oldVersion,
 * so both must be set before it is called. updateRequired and the two version fields are public
 * for the callbacks to use.
 */
package com.rkv.rpguide.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rkv.rpguide.R;

import app.database.SeasonDatabase;
import app.home.listeners.RateDialogClickListener;
import app.home.listeners.SplashConfigCallback;
import app.home.listeners.SplashErrorCallback;
import app.home.listeners.SplashFailureLogger;
import app.home.listeners.SplashVersionCallback;
import app.shared.util.helpers.NetworkHelper;

/**
 * Checks the app version, then fetches the tasks and opens the home or the sign-in screen.
 */
public class SplashActivity extends AppCompatActivity {
    public boolean updateRequired;
    public String oldVersion;
    public String newVersion;
    public SeasonDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Opened before the first request, so callbacks that run later always find it.
        database = new SeasonDatabase(this);
        checkApkVersion();
    }

    /**
     * Only this request is started from onCreate; the task fetch is a separate call.
     */
    public void checkApkVersion() {
        NetworkHelper.addRequest(this, new StringRequest(Request.Method.GET,
                "http://login-service.example/User/GetAppVersion?key=API_KEY_PLACEHOLDER",
                new SplashVersionCallback(this), new SplashFailureLogger(this)));
    }

    public void fetchTaskData() {
        NetworkHelper.addRequest(this, new StringRequest(Request.Method.GET,
                NetworkHelper.TASK_LIST_URL,
                new SplashConfigCallback(this), new SplashErrorCallback(this)));
    }

    public static void onUpdateCheckDone(SplashActivity activity) {
        // Reuses the exit-dialog layout, changing its title and text for the update message.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        // Back presses and outside touches cannot dismiss it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_exit_txt_title_btn)).setText("Update");
        ((TextView) dialog.findViewById(R.id.dialog_exit_text)).setText("Version " + activity.newVersion
                + " is out (you have " + activity.oldVersion + "). Please update the app.");
        // With close and cancel hidden, the update button is the only control left.
        dialog.findViewById(R.id.dialog_exit_bt_close_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_exit_cancel_btn).setVisibility(View.GONE);
        Button updateButton = dialog.findViewById(R.id.dialog_exit_ok_btn);
        updateButton.setText("UPDATE");
        // The listener is given both the activity and the dialog so it can act on either.
        updateButton.setOnClickListener(new RateDialogClickListener(activity, dialog));
        dialog.show();
    }
}
