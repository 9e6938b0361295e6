package app.messaging;

import android.content.Intent;

/**
 * Runs handleIntent on the intent held in jobData and always signals taskCompletionSource
 * afterwards, even when handleIntent throws.
 */
public final class IntentTask implements Runnable {
    public final h messagingService;

    public final Intent jobData;

    public final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource;

    public IntentTask(h messagingService, Intent intent, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        this.messagingService = messagingService;
        this.jobData = intent;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        try {
            messagingService.handleIntent(jobData);
        } finally {
            // Runs in finally, so the completion call is made even if handleIntent throws and
            // whatever waits on it is not left blocked.
            taskCompletionSource.setResult(null);
        }
    }
}
