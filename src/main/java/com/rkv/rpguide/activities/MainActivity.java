/*
 * Hosts the account screens, starting with LoginFragment. While the activity is in the foreground,
 * one MessageReceiver gets the local broadcasts for "registrationComplete" and "pushNotification".
 */
package com.rkv.rpguide.activities;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rkv.rpguide.R;

import app.account.ui.LoginFragment;
import app.home.listeners.MessageReceiver;

/**
 * Hosts the sign-in, sign-up and code screens; shows push messages while shown.
 */
public class MainActivity extends AppCompatActivity {
    public MessageReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        messageReceiver = new MessageReceiver(this);
        // Only on a first create, so a restored fragment is not replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_main_frame_container, new LoginFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // The same receiver is registered under two filters, and one unregister call in onPause
        // removes both.
        manager.registerReceiver(messageReceiver, new IntentFilter("registrationComplete"));
        manager.registerReceiver(messageReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so broadcasts sent while the activity is paused
        // are not delivered to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onPause();
    }
}
