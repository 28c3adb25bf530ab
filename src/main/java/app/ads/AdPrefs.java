package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;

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
        long longVal = prefs.getLong("extra_launches", 0) + ((long) launches);
        prefsEditor.putLong("extra_launches", longVal);
        prefsEditor.commit();
    }

}
