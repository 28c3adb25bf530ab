/*
 * Forwards the received broadcast to FCMMessageReceiverService by pointing the same Intent at that
 * class in this package, starts it while holding a wake lock, and reports RESULT_OK back.
 */
package com.bralarex.motivationalquotesinhindi.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(),FCMMessageReceiverService.class.getName()))));
        setResultCode(Activity.RESULT_OK);
    }
}
