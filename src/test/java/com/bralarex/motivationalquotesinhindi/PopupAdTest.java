/*
 * Drives MainActivity under Robolectric to check two start-up dialogs that share the "popupads"
 * SharedPreferences file: the popup ad, whose keys end in "a", and the rating prompt, whose keys
 * do not. Each test seeds a first-launch time in that file, builds the activity, finds the live
 * dialog by one of its view ids, clicks a button and then reads back the deferral values the click
 * stored. View and close counts are read through AppRun.counter before the action and then polled
 * with AppRun.until instead of being asserted at once.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import app.ads.PopupAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The house popup ad (PopupAdManager) and the rating prompt (AdPrefs), both shown as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdTest {

    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000 = 86,400,000; the long literal keeps products
     * such as 90 * DAY = 7,776,000,000 from overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Every call opens the same private file, so values the tests commit here are the ones the
     * dialogs' deferrals are later read back from.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("popupads", Context.MODE_PRIVATE);
    }

    /** The shown dialog holding the given view, or null. */
    private static Dialog shown(int viewId) {
        // ShadowDialog's list can still hold dialogs that were dismissed later, so isShowing()
        // filters them out; the first live dialog that holds viewId is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    /** Starts the app with the popup ad's first launch two days back and waits for the popup. */
    private static MainActivity startWithPopup() {
        // Backdating the first launch by two days clears the one-day wait that
        // popupAdWaitsADayAfterTheFirstLaunch checks; commit() writes synchronously, so the value
        // is stored before the activity is built.
        prefs().edit().putLong("date_firstlauncha", System.currentTimeMillis() - 2 * DAY).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup is not asserted straight after setup(); the helper polls until a live dialog
        // holds the ad's picture view.
        AppRun.until("the popup ad", () -> shown(R.id.adsClick) != null);
        return main;
    }

    @Test
    public void popupAdShowsItsPictureAndATapOpensTheStoreCountsTheViewAndStoresTheServersDelays() {
        // Baseline view count for id 1, read before the launch so that the last line can expect
        // exactly one more.
        int views = counter("adsview", 1);
        MainActivity main = startWithPopup();
        Dialog popup = shown(R.id.adsClick);
        ImageView picture = popup.findViewById(R.id.adsClick);
        // Waits for a drawable to be set before tapping, so the click acts on a loaded ad.
        AppRun.until("the popup's picture from the stand-in", () -> picture.getDrawable() != null);
        picture.performClick();
        assertEquals("market://details?id=com.example.hindishayari",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
        // A tap stores one day (86,400,000 ms) and two launches; a close stores the reverse pair,
        // two days and one launch.
        assertEquals(DAY, prefs().getLong("extra_daysa", -1));
        assertEquals(2, prefs().getLong("extra_launchesa", -1));
        AppRun.until("the view count", () -> counter("adsview", 1) == views + 1);
    }

    @Test
    public void popupAdCloseCountsTheCloseAndDefersTwoDaysAndALaunch() {
        int closes = counter("adsclose", 1);
        startWithPopup();
        Dialog popup = shown(R.id.adsClick);
        popup.findViewById(R.id.txtclose).performClick();
        assertFalse(popup.isShowing());
        // Close defers by 2 * DAY = 172,800,000 ms plus one launch.
        assertEquals(2 * DAY, prefs().getLong("extra_daysa", -1));
        assertEquals(1, prefs().getLong("extra_launchesa", -1));
        AppRun.until("the close count", () -> counter("adsclose", 1) == closes + 1);
    }

    @Test
    public void popupAdWaitsADayAfterTheFirstLaunch() {
        // Nothing is seeded here, so the first-launch time is whatever the launch itself records.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only once the launch has been counted does the missing popup mean that the one-day wait
        // held it back.
        AppRun.until("the popup ad record", () -> prefs().getLong("launch_counta", 0) == 1);
        assertNull(shown(R.id.adsClick));
        // The recorded first launch is within the last day, so it is a fresh time, not the two-day
        // backdate used elsewhere.
        assertTrue(prefs().getLong("date_firstlauncha", 0) > System.currentTimeMillis() - DAY);
    }

    @Test
    public void youtubeAdOpensTheWebPageWhenNoYoutubeAppIsThere() {
        MainActivity main = startWithPopup();
        // With checkActivities(true), startActivity fails unless some activity resolves the
        // intent, so the only target that can be opened is the browser entry registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://www.youtube.com/watch?v=abc123";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only this exact ACTION_VIEW intent for the web URL resolves, and the assertion below
        // expects the ad's tap to end on it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // The launch popup is dismissed first so that shown() finds the popup opened by the direct
        // call.
        shown(R.id.adsClick).dismiss();
        // The last argument, abc123, reappears as the v parameter of the URL expected below.
        PopupAdManager.showPopupAd(main, 1, "youtube", "0", "0", "https://quotes-api.example/img/p1.png", "abc123");
        shown(R.id.adsClick).findViewById(R.id.adsClick).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Starts the app with the rating prompt's first launch two days back; returns its dialog. */
    private static Dialog ratePrompt() {
        // Same two-day backdate as startWithPopup but on the prompt's own key; the dialog is
        // looked up at once, without polling.
        prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        return shown(R.id.btn_rate_now);
    }

    @Test
    public void ratePromptLaterDefersAWeekAndALaunch() {
        Dialog prompt = ratePrompt();
        prompt.findViewById(R.id.btn_rate_later).performClick();
        assertFalse(prompt.isShowing());
        // Later defers by 7 * DAY = 604,800,000 ms plus one launch.
        assertEquals(7 * DAY, prefs().getLong("extra_days", -1));
        assertEquals(1, prefs().getLong("extra_launches", -1));
        // The second launch raises launch_count to 2, yet the stored deferral keeps the prompt
        // hidden.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, prefs().getLong("launch_count", 0));
        assertNull("deferred", shown(R.id.btn_rate_now));
    }

    @Test
    public void ratePromptRateNowOpensTheStoreAndNeverStopsThePrompt() {
        Dialog prompt = ratePrompt();
        prompt.findViewById(R.id.btn_rate_now).performClick();
        assertEquals("market://details?id=com.bralarex.motivationalquotesinhindi",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(90 * DAY, prefs().getLong("extra_days", -1));

        // Both deferrals are reset so that the second ratePrompt() call shows the prompt again.
        prefs().edit().putLong("extra_days", 0).putLong("extra_launches", 0).commit();
        prompt = ratePrompt();
        prompt.findViewById(R.id.btn_rate_never).performClick();
        assertTrue(prefs().getBoolean("dontshowagain", false));
        // Captured after Never so that the next launch can prove the count no longer grows.
        long launches = prefs().getLong("launch_count", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shown(R.id.btn_rate_now));
        assertEquals("nothing counted any more", launches, prefs().getLong("launch_count", 0));
    }
}
