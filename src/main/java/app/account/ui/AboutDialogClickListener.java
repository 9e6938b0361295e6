/*
 * Builds and shows the about dialog from the settings screen each time the bound view is tapped.
 * The dialog uses the about layout with no title bar and stays cancelable by back or an outside
 * tap. The close icon and the email, phone and website rows each get their own listener, built
 * with this listener as owner so they can reach the screen through owner.screen, and with the
 * dialog so they can dismiss it. After showing, a fixed width is applied to the window.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rkv.rpguide.R;

/**
 *
 * About click listener declaration
 */
public class AboutDialogClickListener implements View.OnClickListener {

    public final SettingsFragment screen;

    public AboutDialogClickListener(SettingsFragment screen) {

        this.screen = screen;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(screen.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starting from a copy of the window's current attributes means only the width set next
        // changes; height and the other fields keep the dialog's values.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = 1198;

        ImageView close_button = (ImageView) dialog
                .findViewById(R.id.dialog_exit_bt_close_btn);

        // Every child listener gets the same dialog instance, so whichever is tapped dismisses
        // this one dialog.
        close_button.setOnClickListener(new AboutCloseClickListener(this, dialog));

        LinearLayout ll_email = (LinearLayout) dialog.findViewById(R.id.dialog_about_ll_email);
        ll_email.setOnClickListener(new AboutEmailClickListener(this, dialog));

        LinearLayout ll_mobile = (LinearLayout) dialog.findViewById(R.id.dialog_about_ll_mobile);
        ll_mobile.setOnClickListener(new AboutMobileClickListener(this, dialog));

        LinearLayout ll_website = (LinearLayout) dialog.findViewById(R.id.dialog_about_ll_website);
        ll_website.setOnClickListener(new AboutWebsiteClickListener(this, dialog));

        dialog.show();
        // The copied attributes are applied only after show(), once the dialog window is
        // displayed.
        dialog.getWindow().setAttributes(layoutParams);


    }
}
