/*
 * Runnable that does nothing when run; its constructor ignores the error listener it is given.
 */
package app.account.ui;

/**
 *
 * Empty runnable declaration
 */
public class EmptyDelayedRunnable implements Runnable {

    public EmptyDelayedRunnable(RegistrationErrorListener errorController) {

    }

    @Override
    public void run() {

    }
}
