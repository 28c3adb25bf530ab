/*
 * Robolectric tests for MainActivity's start and exit. Start-up should create the notification
 * channel, subscribe to the "alert" topic and show the bottom navigation. The back button shows a
 * rating dialog whose buttons close it, exit, or store a don't-rate flag that later makes back
 * exit without asking. A start-up dialog should also lead to the storage permission request.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCreatesChannelSubscribesAndShowsMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by its id "FCM_CHANNEL_ID".
        assertTrue(manager.getNotificationChannel("FCM_CHANNEL_ID") != null);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("alert"));
        assertTrue(activity.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void backOpensRatingDialogWhoseButtonsCloseExitOrStoreDontRate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back shows the rating dialog instead of finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.ratingDialog.isShowing());
        activity.ratingDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.ratingDialog.isShowing());
        // Closing the dialog keeps the app open.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.ratingDialog.findViewById(R.id.btn_not_rate).performClick();
        // "Don't rate" writes "TRUE" under NOT_RATE_APP in the "status_app" preferences and then
        // finishes the activity.
        assertEquals("TRUE", RuntimeEnvironment.getApplication()
                .getSharedPreferences("status_app", Context.MODE_PRIVATE).getString("NOT_RATE_APP", null));
        assertTrue(activity.isFinishing());

        // A new activity in the same test sees that flag, so back finishes at once without a
        // dialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertFalse("no prompt once the user said not to rate", again.ratingDialog.isShowing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void exitButtonClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        activity.ratingDialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(activity.ratingDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageDialogAsksForThePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog at start-up is expected to be an AlertDialog whose positive button
        // requests the permission.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is made through the dialog's click handling, hence the wait before reading
        // it.
        AppRun.until("the dialog's click", () -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request code must equal the activity's own permissionRequestCode, so the activity
        // can match the result to this request.
        assertEquals(activity.permissionRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
