/*
 * Handles the "never" button on the rate prompt. It sets the dontshowagain flag that makes
 * AdPrefs.showRatePrompt return early, then closes the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class NeverShowAgainListener implements View.OnClickListener {

    public final Dialog dialog;

    public NeverShowAgainListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = AdPrefs.prefsEditor;
        // The editor is null until showRatePrompt creates it; in that case only the dismiss runs.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            AdPrefs.prefsEditor.commit();
        }
        this.dialog.dismiss();
    }
}
