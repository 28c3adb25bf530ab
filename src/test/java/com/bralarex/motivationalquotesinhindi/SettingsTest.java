/*
 * Robolectric tests of the settings screen. The notifications switch writes "true" or "false"
 * under the key notifications in the status_app preferences, and a fresh SettingsActivity reads
 * that value back. "Rate the app" asks for confirmation in an AlertDialog, then starts an
 * ACTION_VIEW intent for the store URI, or for the web page when only a browser resolves. Each
 * test builds MainActivity first, so the app's startup has run before settings opens.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings is opened from the More section's menu; here it is started after the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store URI is expected when starts are not checked against resolvers; WEB is what rating
     * falls back to once only the http address resolves.
     */
    private static final String STORE = "market://details?id=com.bralarex.motivationalquotesinhindi";
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.bralarex.motivationalquotesinhindi";

    private SettingsActivity openSettings() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Reads the raw preference string, so null means the switch has never been touched.
     */
    private static String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE)
                .getString("notifications", null);
    }

    /** Taps "Rate the app" and "Rate now" in the dialog; returns the intent that was started. */
    private static Intent rate(SettingsActivity settings) {
        settings.findViewById(R.id.lyt_rate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler may post work to the main looper; idling runs it before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void notificationsSwitchStoresItsStateAndRateOpensTheStore() {
        SettingsActivity settings = openSettings();
        SwitchCompat notifications = settings.findViewById(R.id.switch_notifications);
        assertTrue("on until the user turns it off", notifications.isChecked());
        notifications.performClick();
        assertEquals("false", stored());
        // A second activity instance shows that the switch state comes from preferences, not from
        // the first activity's view.
        SwitchCompat reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.switch_notifications);
        assertFalse(reopened.isChecked());
        reopened.performClick();
        assertEquals("true", stored());

        // Rating runs on the first activity; with checkActivities off, Robolectric records the
        // store intent even though nothing resolves it.
        Intent store = rate(settings);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppIsThere() {
        SettingsActivity settings = openSettings();
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // market URI fails and only the browser registered below can take the web intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        assertEquals(WEB, rate(settings).getDataString());
    }
}
