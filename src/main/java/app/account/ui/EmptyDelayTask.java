/*
 * Runnable that does nothing; RegistrationResponseListener posts it after a failed request.
 */
package app.account.ui;

public class EmptyDelayTask implements Runnable {

    public EmptyDelayTask(RegistrationResponseListener loginFragment) {

    }

    @Override
    public void run() {

    }
}
