/*
 * Replaces the redeem confirmation dialog with the dialog that edits the GPUBG id. On click it
 * builds and shows the new dialog, wiring its close icon and next button, and then dismisses the
 * confirmation dialog it was given.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.rkv.rpguide.R;

public  class OpenEditIdDialogListener implements View.OnClickListener {
    public final RedeemDialogClickListener parent;
    public final Dialog dialog;
    public OpenEditIdDialogListener(RedeemDialogClickListener fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // custom dialog
        final Dialog dialog = new Dialog(parent.host.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_gpubg_id);
        dialog.setCancelable(true);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView close = dialog.findViewById(R.id.dialog_exit_bt_close_btn);
        Button nextButton = dialog.findViewById(R.id.dialog_change_gpubg_id_next_btn);

        close.setOnClickListener(new ChangeDialogCancelListener(this, dialog));
        nextButton.setOnClickListener(new ChangePubgIdClickListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        this.dialog.dismiss();
    }

}
