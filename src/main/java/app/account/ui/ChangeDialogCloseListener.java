/*
 * Dismisses the dialog it was built with when clicked; no password is checked or sent on this
 * path.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

public class ChangeDialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public ChangeDialogCloseListener(OpenChangePasswordListener fragment, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
