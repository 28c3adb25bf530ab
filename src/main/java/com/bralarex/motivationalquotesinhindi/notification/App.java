package com.bralarex.motivationalquotesinhindi.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import c.e.b.b.a.b0.b_2;
import c.e.b.b.a.b0.c_2;
import c.e.b.b.a.p;

import com.google.firebase.messaging.FirebaseMessaging;
import com.bralarex.motivationalquotesinhindi.utils.AppOpenManager;

/**
 * Creates the notification channel that every notification posted by FCMMessageReceiverService
 * refers to, so it must exist before the first message arrives.
 */
public class App extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseMessaging.getInstance().a("alert");

        p.a(this, new c_2() {
            @Override
            public void a(b_2 status) {
                AppOpenManager appOpenManager = new AppOpenManager(App.this);
            }

        });

        // Android O requires a Notification Channel.
        NotificationChannel channel;

        // Create the channel for the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must stay identical to the "FCM_CHANNEL_ID" string passed to each builder in
            // FCMMessageReceiverService. Before Android O no channel is needed, so the block is
            // skipped there.
            channel = new NotificationChannel("FCM_CHANNEL_ID",
                    "FCM_Channel",
                    NotificationManager.IMPORTANCE_HIGH);

            // Set the Notification Channel for the Notification Manager.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists makes no change, so running this on every
            // launch is harmless.
            manager.createNotificationChannel(channel);
        }
    }
}
