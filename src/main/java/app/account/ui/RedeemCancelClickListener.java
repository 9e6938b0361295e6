/*
 * Dismisses the redeem result dialog when its cancel button is tapped; only the dialog is kept,
 * not the owner listener.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

/**
 *
 * Dialog cancel click listener declaration
 */
public class RedeemCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public RedeemCancelClickListener(RedeemResponseListener owner, Dialog dialog) {

        this.dialog = dialog;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {

        // Closing the dialog is the only effect, and the redeem outcome stays as recorded.
        dialog.dismiss();
    }
}
