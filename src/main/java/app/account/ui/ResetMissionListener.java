/*
 * Confirms a mission reset: it deletes every row of mission_table through the database of the
 * settings screen's mission repository, shows a short toast and dismisses the dialog. The delete
 * has no WHERE clause, so all saved missions are removed at once.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public class ResetMissionListener implements View.OnClickListener {

    public final ResetMissionsClickListener host;
    public final Dialog dialog;

    public ResetMissionListener(ResetMissionsClickListener fragment, Dialog dialog) {
        this.host = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsFragment.getMissionRepository(host.screen).database.execSQL("delete from mission_table");
        Toast.makeText(host.screen.getActivity(), "Reset Mission Successfully!", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
