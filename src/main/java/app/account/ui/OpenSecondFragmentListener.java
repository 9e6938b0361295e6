/*
 * Settings click handler that first calls the host's fetchTaskData and then shows a new
 * HelpFragment through SettingsFragment.showFragmentOf.
 */
package app.account.ui;

import android.view.View;

public class OpenSecondFragmentListener implements View.OnClickListener {

    public final SettingsFragment host;

    public OpenSecondFragmentListener(SettingsFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.fetchTaskData();
        HelpFragment helpFragment = new HelpFragment();
        SettingsFragment.showFragmentOf(host, helpFragment);
    }
}
