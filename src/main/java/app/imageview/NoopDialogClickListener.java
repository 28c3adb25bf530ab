/*
 * Dialog button handler for SettingsActivity that holds the activity but performs no action of its
 * own when clicked.
 */
package app.imageview;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

public class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public NoopDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
