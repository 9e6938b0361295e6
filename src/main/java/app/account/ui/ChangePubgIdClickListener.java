/*
 * Checks the GPUBG id typed in the dialog. If it is not empty, it passes the id to
 * RedeemFragment.changePubgIdOf, reaching that fragment through the parent listener's fields, and
 * then closes the dialog.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rkv.rpguide.R;

public class ChangePubgIdClickListener implements View.OnClickListener {

    public final OpenEditIdDialogListener parent;
    public final Dialog dialog;

    public ChangePubgIdClickListener(OpenEditIdDialogListener fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TextInputEditText pubgId = dialog.findViewById(R.id.dialog_change_gpubg_id_et);
        TextInputLayout pubgIdLayout = dialog.findViewById(R.id.dialog_change_gpubg_id_text_input_layout);
        // The text is trimmed, so an input of only spaces counts as empty.
        String strPubgId = pubgId.getText().toString().trim();
        if (strPubgId.isEmpty()) {
            // The dialog stays open with the error shown, so the user can correct the id without
            // reopening it.
            pubgIdLayout.setError("Please enter GPUBG Id");
            return;
        }
        RedeemFragment.changePubgIdOf(parent.parent.host, strPubgId);
        // The dialog is dismissed as soon as the request is queued, before any reply from the
        // server.
        dialog.dismiss();
    }
}
