/*
 * OK handler of the redeem confirmation dialog: it requests a "GUC" redeem for the host fragment
 * and then dismisses the dialog.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

public class RedeemGucListener implements View.OnClickListener {
    public final RedeemDialogClickListener parent;
    public final Dialog dialog;

    public RedeemGucListener(RedeemDialogClickListener fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RedeemFragment.requestRedeem(parent.host, "GUC");
        dialog.dismiss();
    }
}
