/*
 * The delayed retry body posted by MissionListErrorListener; it calls
 * RedeemFragment.changePubgIdOf with the screen and id that listener kept.
 */
package app.account.ui;

/**
 *
 * Runnable declaration
 */
public class MissionListRunnable implements Runnable {

    public final MissionListErrorListener errorController;

    public MissionListRunnable(MissionListErrorListener errorController) {

        this.errorController = errorController;
    }

    @Override
    public void run() {

        RedeemFragment.changePubgIdOf(errorController.home, errorController.pubgId);
    }
}
