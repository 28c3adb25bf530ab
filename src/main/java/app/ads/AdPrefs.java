package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Static state for the rating prompt. prefs and prefsEditor must be assigned before any add method
 * is called.
 */
public class AdPrefs {
    public static Activity activity;

    public static String packageName = "com.bralarex.motivationalquotesinhindi";
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    public static long extraDays = 0;
    public static long extraLaunches = 0;

    /**
     * Adds whole days as milliseconds to the stored delay, e.g. 7 days gives 604,800,000 ms. The
     * 1000L keeps the product in long arithmetic.
     */
    public static void addExtraDays(int days) {
        Long longVal = prefs.getLong("extra_days", 0) + days * 1000L * 60 * 60 * 24;
        prefsEditor.putLong("extra_days", longVal);
        prefsEditor.commit();
    }

    /**
     * Each call adds to the stored extra launches; it does not replace them.
     */
    public static void addExtraLaunches(int launches) {
        long longVal = prefs.getLong("extra_launches", 0) + launches;
        prefsEditor.putLong("extra_launches", longVal);
        prefsEditor.commit();
    }

    /**
     * Call once per launch, the twin of PopupAdManager.showPopupAd: counts the launch and shows the
     * rating prompt (Rate now / Later / Never) when the launch and time thresholds are met. Its keys
     * share the "popupads" file with the popup ad's, whose keys end in "a".
     */
    public static void showRatePrompt(Activity activityn) {
        activity = activityn;
        prefs = activityn.getSharedPreferences("popupads", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        prefsEditor = prefs.edit();
        extraDays = prefs.getLong("extra_days", 0);
        extraLaunches = prefs.getLong("extra_launches", 0);
        long launchVal = prefs.getLong("launch_count", 0) + 1;
        prefsEditor.putLong("launch_count", launchVal);
        long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            prefsEditor.putLong("date_firstlaunch", dateFirstLaunch);
        }
        prefsEditor.commit();
        // At least 1 + extraLaunches launches and one day plus extraDays since the first launch.
        if (launchVal >= 1 + extraLaunches
                && System.currentTimeMillis() >= dateFirstLaunch + 24L * 60 * 60 * 1000 + extraDays) {
            Dialog dialog = new Dialog(activityn);
            dialog.setContentView(R.layout.dialog_rate_prompt);
            dialog.findViewById(R.id.btn_rate_now).setOnClickListener(new RateNowListener(dialog));
            dialog.findViewById(R.id.btn_rate_later).setOnClickListener(new RateLaterListener(dialog));
            dialog.findViewById(R.id.btn_rate_never).setOnClickListener(new NeverShowAgainListener(dialog));
            dialog.show();
        }
    }
}
