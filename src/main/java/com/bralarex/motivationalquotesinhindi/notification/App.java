/*
 * Sets up app-wide pieces once, when the process starts. It subscribes this install to the "alert"
 * messaging topic and starts the Mobile Ads SDK, creating an AppOpenManager after initialization
 * reports back. On Android O and later it also registers the high-importance "FCM_CHANNEL_ID"
 * channel that FCMMessageReceiverService posts every notification to.
 */
package com.bralarex.motivationalquotesinhindi.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bralarex.motivationalquotesinhindi.utils.AppOpenManager;

public class App extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseMessaging.getInstance().subscribeToTopic("alert");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // Runs in the initialization callback, so the AppOpenManager is built only after
                // the ads SDK has finished starting.
                new AppOpenManager(App.this);
            }

        });

        // Android O requires a Notification Channel.
        NotificationChannel channel;

        // Create the channel for the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id string must equal the one FCMMessageReceiverService passes to each
            // NotificationCompat.Builder, or its notifications target a channel that was never
            // created.
            channel = new NotificationChannel("FCM_CHANNEL_ID",
                    "FCM_Channel",
                    NotificationManager.IMPORTANCE_HIGH);

            // Set the Notification Channel for the Notification Manager.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
