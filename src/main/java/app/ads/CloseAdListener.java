/*
 * Handles the popup's close button. It posts the close count for the ad, pushes the next popup
 * back by two days and one launch through PopupAdManager's preferences, then dismisses the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public final class CloseAdListener implements View.OnClickListener {

    public final int adId;
    public final Dialog dialog;

    public CloseAdListener(int adId, Dialog dialog) {
        this.adId = adId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdCloseRequest closeRequest = new AdCloseRequest(Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=adsclose", new AdCloseSuccessListener(), new AdCloseErrorListener(), adId);
        Volley.newRequestQueue(PopupAdManager.activity).add(closeRequest);
        // Two days is stored as 172,800,000 ms on top of the existing extra_daysa value.
        PopupAdManager.addExtraDays(2);
        PopupAdManager.addExtraLaunches(1);
        dialog.dismiss();
    }
}
