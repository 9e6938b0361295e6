/*
 * OK handler of the exit dialog: it dismisses the dialog first, then finishes the host fragment's
 * activity, which closes that screen.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

public class ExitAppDialogListener implements View.OnClickListener {

    public final Dialog dialog;
    public final OpenExitDialogListener parent;

    public ExitAppDialogListener(OpenExitDialogListener fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        parent.host.getActivity().finish();
    }
}
