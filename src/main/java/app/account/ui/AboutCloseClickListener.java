/*
 * Closes the about dialog when its close icon is tapped; it keeps only the dialog and not the
 * owner passed to the constructor.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

/**
 *
 * About close click listener declaration.
 */
public class AboutCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public AboutCloseClickListener(AboutDialogClickListener owner, Dialog dialog) {

        this.dialog = dialog;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {

        // Dismissing removes the dialog window, so none of its row listeners can fire after this.
        dialog.dismiss();
    }
}
