/*
 * A started Service. Each onStartCommand counts one unit of work in pending and hands an
 * IntentTask, built from this service, the intent and a TaskCompletionSource, to one background
 * thread. onComplete counts down and stops the service at zero. handleIntent turns an intent into
 * a local broadcast: "registrationComplete" with the token, or "pushNotification" with the
 * "message" key of the extras.
 */
package app.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's message service: each intent runs through an IntentTask on a background thread, and
 * the service stops once every task it started has completed.
 */
public class h extends Service implements OnCompleteListener {
    /**
     * A single thread means intents are handled one at a time, in the order they arrive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public int pending;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // pending changes only here and in onComplete, which Task calls on the main thread by
        // default.
        pending++;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        executor.execute(new IntentTask(this, intent, taskCompletionSource));
        taskCompletionSource.getTask().addOnCompleteListener(this);
        // START_NOT_STICKY means the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onComplete(Task task) {
        // Two starts make pending 2; the first completion leaves 1, and the second leaves 0 and
        // stops the service.
        if (--pending == 0) {
            stopSelf();
        }
    }

    /** Broadcasts "registrationComplete" for a new token, else the message of the extras. */
    public void handleIntent(Intent intent) {
        Intent broadcast;
        // A "token" extra wins, so such an intent never broadcasts a message.
        if (intent.hasExtra("token")) {
            broadcast = new Intent("registrationComplete");
            broadcast.putExtra("token", intent.getStringExtra("token"));
        } else {
            PushMessage message = new PushMessage(intent.getExtras());
            broadcast = new Intent("pushNotification");
            broadcast.putExtra("message", message.bundle.getString("message"));
        }
        // Local broadcasts reach only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Tasks already queued still run, but no new ones are accepted.
        executor.shutdown();
        super.onDestroy();
    }
}
