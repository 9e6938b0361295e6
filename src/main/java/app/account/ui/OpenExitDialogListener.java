/*
 * Settings-screen handler that shows the exit confirmation dialog. The close icon and cancel
 * button only dismiss it, while OK dismisses it and finishes the activity through
 * ExitAppDialogListener.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.rkv.rpguide.R;

public class OpenExitDialogListener implements View.OnClickListener
{

    public final SettingsFragment host;

    public OpenExitDialogListener(SettingsFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {

        final Dialog dialog = new Dialog(host.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Unlike the other dialogs, this window gets a fixed size in pixels rather than
        // WRAP_CONTENT; the size is applied after show() below.
        lp.width=1198;
        lp.height=748;

        ImageView close = dialog.findViewById(R.id.dialog_exit_bt_close_btn);
        Button cancelButton = dialog.findViewById(R.id.dialog_exit_cancel_btn);
        Button okButton = dialog.findViewById(R.id.dialog_exit_ok_btn);

        close.setOnClickListener(new CloseIconDialogListener(this, dialog));
        cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
        okButton.setOnClickListener(new ExitAppDialogListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
}
