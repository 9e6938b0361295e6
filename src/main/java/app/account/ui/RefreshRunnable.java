/*
 * The delayed retry body posted by RefreshErrorListener; it asks the same redeem screen to load
 * its current GUC balance again.
 */
package app.account.ui;

/**
 *
 * Runnable implementation declaration
 */
public class RefreshRunnable implements Runnable {

    public final RefreshErrorListener errorController;

    public RefreshRunnable(RefreshErrorListener errorController) {

        this.errorController = errorController;
    }

    @Override
    public void run() {

        // The screen is reached through the error listener, so the retry always targets the
        // fragment that made the failed request.
        errorController.home.loadCurrentGuc();
    }
}
