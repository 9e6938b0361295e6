package app.home.listeners;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.rkv.rpguide.activities.HomeActivity;

/**
 * All callbacks are empty and the activity is ignored, so panel events have no effect.
 */
public class HomePanelListener implements SlidingPaneLayout.e {

    public HomePanelListener(HomeActivity homeActivity) {


    }

    public void a(View panel, float slideOffset) {

    }

    public void a(View panel) {

    }

    public void b(View panel) {

    }

}
