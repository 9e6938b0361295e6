/*
 * Delayed retry task that calls fetchTaskData on the splash activity held by the
 * SplashErrorCallback that posted it.
 */
package app.home.listeners;

public class SplashDelayRunnable implements Runnable {
    public final SplashErrorCallback splash;

    public SplashDelayRunnable(SplashErrorCallback splashErrorCallback) {
        splash = splashErrorCallback;
    }

    @Override
    public void run() {
        splash.activity.fetchTaskData();
    }
}
