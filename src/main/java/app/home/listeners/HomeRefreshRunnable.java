/*
 * Delayed retry task that reruns the activity's task data request, reaching the activity through
 * the HomeRefreshErrorCallback that posted it.
 */
package app.home.listeners;

public class HomeRefreshRunnable implements Runnable {
    public final HomeRefreshErrorCallback home;

    public HomeRefreshRunnable(HomeRefreshErrorCallback homeRefreshErrorCallback) {
        home = homeRefreshErrorCallback;
    }

    @Override
    public void run() {
        home.activity.requestTaskData();
    }
}
