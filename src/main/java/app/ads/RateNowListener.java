/*
 * Handles the "rate now" button on the rate prompt. It opens the app's store listing through the
 * market scheme, defers the next prompt by 90 days and one launch, and dismisses.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class RateNowListener implements View.OnClickListener {

    public final Dialog dialog;

    public RateNowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdPrefs.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdPrefs.packageName)));
        // 90 days adds 7,776,000,000 ms.
        AdPrefs.addExtraDays(90);
        AdPrefs.addExtraLaunches(1);
        this.dialog.dismiss();
    }
}
