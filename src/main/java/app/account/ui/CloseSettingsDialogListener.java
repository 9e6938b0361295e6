/*
 * Click listener that dismisses its dialog; it is built for the dialogs opened by
 * ResetMissionsClickListener.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

public class CloseSettingsDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseSettingsDialogListener(ResetMissionsClickListener fragment, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
