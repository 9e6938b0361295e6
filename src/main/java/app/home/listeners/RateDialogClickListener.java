/*
 * Click handler for a dialog shown by SplashActivity. It opens the app's store listing by package
 * name and reruns the version check. It then either hands off to onUpdateCheckDone or goes on to
 * fetch task data, and finally dismisses the dialog.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.rkv.rpguide.activities.SplashActivity;

import app.shared.util.helpers.NetworkHelper;

public class RateDialogClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public RateDialogClickListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkHelper.startBuilder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
        this.activity.checkApkVersion();
        if (this.activity.updateRequired) {
            try {
                SplashActivity.onUpdateCheckDone(this.activity);
            } catch (Exception e) {
                Log.e("App e", e + "");
            }
        } else {
            this.activity.updateRequired = false;
            this.activity.fetchTaskData();
        }
        // Dismissal comes last and outside the try, so the dialog also closes when
        // onUpdateCheckDone throws and the exception is logged.
        this.dialog.dismiss();
    }
}
