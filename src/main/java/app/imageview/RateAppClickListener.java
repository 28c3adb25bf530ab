/*
 * Opens the store listing for this app's own package when a settings dialog button is clicked. It
 * tries the market: scheme first and falls back to the web listing.
 */
package app.imageview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public RateAppClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        // No-history keeps the store page out of the back stack once the user leaves it, and
        // new-document with multiple-task opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // This path is reached when no installed app handles market: links; the fallback
            // intent carries none of the flags set above.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
