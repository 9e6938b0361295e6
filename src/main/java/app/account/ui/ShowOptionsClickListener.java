/*
 * Creates a new HomeFragment on every tap and passes it to SettingsFragment.showFragmentOf, which
 * displays it from the settings screen.
 */
package app.account.ui;

import android.view.View;

/**
 *
 * Show options click listener declaration
 */
public class ShowOptionsClickListener implements View.OnClickListener {

    public final SettingsFragment screen;

    public ShowOptionsClickListener(SettingsFragment screen) {

        this.screen = screen;
    }

    /**
     * On click a view scope
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {
        HomeFragment fragment = new HomeFragment();
        // A fresh fragment instance is used each time, so no state carries over from an earlier
        // tap.
        SettingsFragment.showFragmentOf(screen, fragment);
    }
}
