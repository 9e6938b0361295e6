/*
 * Opens an email chooser addressed to the support mailbox when the about dialog's email row is
 * tapped, then dismisses that dialog.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 *
 * About email click listener declaration.
 */
public class AboutEmailClickListener implements View.OnClickListener {

    public final AboutDialogClickListener owner;
    public final Dialog dialog;

    public AboutEmailClickListener(AboutDialogClickListener owner, Dialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI matches only apps that can send email; the null chooser
        // title leaves the system's default heading.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                "support@company.example", null));

        owner.screen.startActivity(Intent.createChooser(email, null));
        // This runs only after startActivity returns, so the chooser has already been launched
        // when the dialog closes.
        dialog.dismiss();
    }
}
