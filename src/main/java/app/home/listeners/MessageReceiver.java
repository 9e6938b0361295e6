/*
 * Broadcast receiver tied to MainActivity that reacts to two action strings. On
 * registrationComplete it subscribes to the Firebase Messaging topic "global". On pushNotification
 * it shows the intent's message extra as a long toast; any other action is ignored.
 */
package app.home.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rkv.rpguide.activities.MainActivity;

public class MessageReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public MessageReceiver(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("registrationComplete")) {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");
        } else if (intent.getAction().equals("pushNotification")) {
            Toast.makeText(this.activity.getApplicationContext(), intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    }
}
