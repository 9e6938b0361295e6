/*
 * Settings click handler that shows a new ExitFragment through SettingsFragment.showFragmentOf.
 */
package app.account.ui;

import android.view.View;

public class OpenLoginFragmentListener implements View.OnClickListener {
    public final SettingsFragment host;
    public OpenLoginFragmentListener(SettingsFragment fragment){
        this.host = fragment;
    }
    @Override
    public void onClick(View v) {
        ExitFragment fragmentExit = new ExitFragment();
        SettingsFragment.showFragmentOf(host, fragmentExit);
    }
}
