/*
 * Closes the dialog it was built with when its view is clicked; the SettingsActivity reference is
 * kept but not used.
 */
package app.imageview;

import android.app.Dialog;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

public class SettingsDialogDismissListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final Dialog dialog;

    public SettingsDialogDismissListener(SettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
