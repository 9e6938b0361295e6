/*
 * Dismisses its dialog on click; OpenExitDialogListener attaches it to the close icon of the exit
 * dialog.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

public class CloseIconDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseIconDialogListener(OpenExitDialogListener fragment, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
