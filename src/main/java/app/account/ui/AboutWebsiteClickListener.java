/*
 * Opens the company website in a viewer app when the about dialog's website row is tapped, then
 * dismisses that dialog.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 *
 * About website click listener declaration.
 */
public class AboutWebsiteClickListener implements View.OnClickListener {

    public final AboutDialogClickListener owner;
    public final Dialog dialog;

    public AboutWebsiteClickListener(AboutDialogClickListener owner, Dialog dialog) {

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

        // ACTION_VIEW with an http URI lets the system pick a browser; startActivity runs on the
        // fragment reached through owner.screen.
        owner.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example")));
        dialog.dismiss();
    }
}
