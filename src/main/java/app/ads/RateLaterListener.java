/*
 * Handles the "later" button on the rate prompt: defers the next prompt by 7 days (604,800,000 ms)
 * and one launch, then dismisses.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class RateLaterListener implements View.OnClickListener {

    public final Dialog dialog;

    public RateLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdPrefs.addExtraDays(7);
        AdPrefs.addExtraLaunches(1);
        this.dialog.dismiss();
    }
}
