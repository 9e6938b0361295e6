/*
 * Slide listener for a SlidingPaneLayout whose three callbacks all do nothing; the constructor
 * accepts a HomeActivity but keeps no reference to it.
 */
package app.home.listeners;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.rkv.rpguide.activities.HomeActivity;

public class HomePanelListener implements SlidingPaneLayout.PanelSlideListener {

    public HomePanelListener(HomeActivity homeActivity) {


    }

    public void onPanelSlide(View panel, float slideOffset) {

    }

    public void onPanelOpened(View panel) {

    }

    public void onPanelClosed(View panel) {

    }

}
