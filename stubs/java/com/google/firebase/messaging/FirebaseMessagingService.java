/* Stand-in for Firebase Messaging (not served by the registry). */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's messaging service. A message reaches the app as the platform hands it over: a
 * "com.google.android.c2dm.intent.RECEIVE" broadcast whose string extras are the message's data
 * (deliver sends one); the app's receiver starts the service with it, and the service reads it on
 * a worker thread and calls onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(() -> {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    /** Sends a data message to this app as the platform does, from the "alert" topic. */
    public static void deliver(Context context, Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(context.getPackageName()).putExtra("from", "/topics/alert");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.sendBroadcast(intent);
    }
}
