/*
 * Asks for confirmation before resetting missions from the settings screen. It reuses the exit
 * dialog layout with a Missions title and a reset question, so only the texts differ from other
 * uses of that layout. The close icon, cancel button and OK button get
 * CloseSettingsDialogListener, CancelSettingsDialogListener and ResetMissionListener. Each of them
 * is built with this listener and the dialog. The dialog is shown and then given a fixed size.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rkv.rpguide.R;

/**
 *
 * Reset missions click listener declaration
 */
public class ResetMissionsClickListener implements View.OnClickListener {

    public final SettingsFragment screen;

    public ResetMissionsClickListener(SettingsFragment screen) {

        this.screen = screen;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(screen.getActivity());;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps its other fields; only width and height
        // are then replaced with fixed pixel values.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = 1198;
        layoutParams.height = 748;

        ImageView close_button = (ImageView) dialog
                .findViewById(R.id.dialog_exit_bt_close_btn);
        TextView dialouge_title = (TextView) dialog
                .findViewById(R.id.dialog_exit_txt_title_btn);
        TextView dialouge_message = (TextView) dialog
                .findViewById(R.id.dialog_exit_text);

        dialouge_message
                .setText("Are You Sure Want To Reset Missions ?");
        dialouge_title.setText("Missions");

        close_button.setOnClickListener(new CloseSettingsDialogListener(this, dialog));

        Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_exit_cancel_btn);
        dialog_cancel.setOnClickListener(new CancelSettingsDialogListener(this, dialog));

        Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_exit_ok_btn);
        // Only the OK button is wired to ResetMissionListener, so closing or cancelling the dialog
        // never reaches the reset path.
        dialog_ok.setOnClickListener(new ResetMissionListener(this, dialog));

        dialog.show();
        // The fixed size is applied after show(), to the window as displayed.
        dialog.getWindow().setAttributes(layoutParams);
    }




}
