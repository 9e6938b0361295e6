/*
 * Opens the redeem confirmation dialog, reusing the exit-dialog layout with a new title. It shows
 * the GPUBG id saved under "user" in the "GPUBG" preferences and relabels the cancel button EDIT.
 * EDIT opens the id-editing dialog and closes this one. OK sends a "GUC" redeem request through
 * RedeemGucListener, and the close icon goes to DialogCloseListener.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rkv.rpguide.R;

public  class RedeemDialogClickListener implements View.OnClickListener{
    public final RedeemFragment host;
    public RedeemDialogClickListener(RedeemFragment fragment){
        this.host = fragment;
    }
    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences = host.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        final Dialog dialog = new Dialog(host.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView close = dialog.findViewById(R.id.dialog_exit_bt_close_btn);
        Button cancelButton = dialog.findViewById(R.id.dialog_exit_cancel_btn);
        Button okButton = dialog.findViewById(R.id.dialog_exit_ok_btn);
        TextView title = dialog.findViewById(R.id.dialog_exit_txt_title_btn);
        TextView message = dialog.findViewById(R.id.dialog_exit_text);

        // When no "user" value is saved, getString returns the null default, and the concatenated
        // message ends in "null".
        message.setText("Your GPUBG Id is : " + sharedPreferences.getString("user",null));
        title.setText("Redeem GUC");
        cancelButton.setText("EDIT");

        close.setOnClickListener(new DialogCloseListener(this, dialog));
        cancelButton.setOnClickListener(new OpenEditIdDialogListener(this, dialog));
        okButton.setOnClickListener(new RedeemGucListener(this, dialog));
        dialog.show();
        // The size params are applied only after show(), once the dialog window is in use.
        dialog.getWindow().setAttributes(lp);
    }
}
