/*
 * Decides on each call whether to show a full-screen image ad popup. showPopupAd stores the
 * activity, preferences and editor in static fields, counts the launch and records the first
 * launch time. It shows the dialog once both the launch count and the elapsed time pass their
 * thresholds. The dialog's listeners then raise those thresholds through addExtraDays and
 * addExtraLaunches, which need those static fields to be set.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bralarex.motivationalquotesinhindi.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PopupAdManager {
    public static Activity activity;

    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    public static long extraDays = 0;
    public static long extraLaunches = 0;

    public static void addExtraDays(int days) {
        // 1000L keeps the arithmetic in long; for example, 30 days adds 2,592,000,000 ms, which is
        // beyond the int range.
        Long longVal = prefs.getLong("extra_daysa", 0) + days * 1000L * 60 * 60 * 24;
        prefsEditor.putLong("extra_daysa", longVal);
        prefsEditor.commit();
    }

    public static void addExtraLaunches(int launches) {
        long longVal = prefs.getLong("extra_launchesa", 0) + launches;
        prefsEditor.putLong("extra_launchesa", longVal);
        prefsEditor.commit();
    }

    public static void showPopupAd(Activity activityn, final int adId, final String actionType, final String extraDaysValue, final String extraLaunchesValue, String imageUrl, String data) {
        activity = activityn;
        prefs = PopupAdManager.activity.getSharedPreferences("popupads", Context.MODE_PRIVATE);
        // Once dontshowagaina is true, nothing is counted or committed.
        if (!prefs.getBoolean("dontshowagaina", false)) {
            prefsEditor = prefs.edit();

            extraDays = prefs.getLong("extra_daysa", 0);
            extraLaunches = prefs.getLong("extra_launchesa", 0);
            long launchVal = prefs.getLong("launch_counta", 0) + 1;
            prefsEditor.putLong("launch_counta", launchVal);
            Long dateFirstLaunch = prefs.getLong("date_firstlauncha", 0);
            // A stored 0 means no first launch has been recorded yet, so the time of this call
            // becomes the first launch.
            if (dateFirstLaunch == 0) {
                dateFirstLaunch = System.currentTimeMillis();
                prefsEditor.putLong("date_firstlauncha", dateFirstLaunch);
            }
            long minLaunches = 1 + extraLaunches;
            if (launchVal >= minLaunches) {
                long oneDay = ((24 * 1000) * 60) * 60;
                // For example, with extraLaunches 1 and extraDays 172,800,000, the popup first
                // appears on the second counted launch and at least three days after the first
                // launch.
                if (System.currentTimeMillis() >= dateFirstLaunch + oneDay + extraDays) {

                    final Dialog dialog = new Dialog(PopupAdManager.activity);
                    dialog.setContentView(R.layout.custompopup);
                    ImageView txtclose = (ImageView) dialog.findViewById(R.id.txtclose);
                    ImageView adsClick = (ImageView) dialog.findViewById(R.id.adsClick);
                    Glide.with(PopupAdManager.activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(adsClick);
                    txtclose.setOnClickListener(new CloseAdListener(adId, dialog));
                    adsClick.setOnClickListener(new AdClickListener(adId, actionType, data, extraDaysValue, extraLaunchesValue, dialog));

                    // Because the dialog is not cancelable, back and outside taps don't close it;
                    // the close and ad listeners dismiss it.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            }
        } else {
            return;
        }
        // Commits the new launch count and first launch time whether or not the dialog was shown.
        prefsEditor.commit();
    }
}
