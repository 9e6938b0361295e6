/*
 * Opens the phone dialer from the about dialog and then closes that dialog. ACTION_DIAL only fills
 * in the number from the tel: URI, so the user still places the call, and the owner's screen
 * starts the activity.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 *
 * About mobile click listener declaration.
 */
public class AboutMobileClickListener implements View.OnClickListener {

    public final AboutDialogClickListener owner;
    public final Dialog dialog;

    public AboutMobileClickListener(AboutDialogClickListener owner, Dialog dialog) {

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

        // The dialog is dismissed after the dialer starts, so it is gone when the user comes back.
        owner.screen.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000000")));
        dialog.dismiss();
    }
}
