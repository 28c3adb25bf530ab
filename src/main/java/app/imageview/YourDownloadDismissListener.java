/*
 * Dialog button handler for YourDownloadActivity that simply dismisses the clicked dialog; the
 * activity reference is stored but never read.
 */
package app.imageview;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.ui.YourDownloadActivity;

public class YourDownloadDismissListener implements DialogInterface.OnClickListener {

    public final YourDownloadActivity activity;

	public YourDownloadDismissListener(YourDownloadActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
