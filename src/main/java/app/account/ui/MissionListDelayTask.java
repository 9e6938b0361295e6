/*
 * Retry step posted after a failed mission-list request: it calls RedeemFragment.requestRedeem
 * again with the same host and type.
 */
package app.account.ui;

public class MissionListDelayTask implements Runnable {

    public final MissionListResponseListener2 task;

    public MissionListDelayTask(MissionListResponseListener2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        RedeemFragment.requestRedeem(task.host, task.type);
    }
}
