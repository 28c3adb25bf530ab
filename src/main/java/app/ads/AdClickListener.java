/*
 * Handles a tap on the popup ad image. It reports the view to the backend, opens the ad's target,
 * pushes the next popup further out and closes the dialog. An action type of "app" opens the store
 * listing for the package in data, "youtube" opens a video by id, and any other type treats data
 * as a full URI. It uses PopupAdManager's static activity and preferences, so showPopupAd must
 * have run first.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public final class AdClickListener implements View.OnClickListener {

    public final int adId;
    public final Dialog dialog;
    public final String actionType;
    public final String data;
    public final String extraDaysValue;
    public final String extraLaunchesValue;

    public AdClickListener(int adId, String actionType, String data, String extraDaysValue, String extraLaunchesValue, Dialog dialog) {
        this.adId = adId;
        this.actionType = actionType;
        this.data = data;
        this.extraDaysValue = extraDaysValue;
        this.extraLaunchesValue = extraLaunchesValue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The view request is queued before any navigation, so the view is reported even when
        // opening the target throws.
        AdViewRequest viewRequest = new AdViewRequest(Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=adsview", new AdViewSuccessListener(), new AdViewErrorListener(), adId);
        Volley.newRequestQueue(PopupAdManager.activity).add(viewRequest);

        if (this.actionType.equals("app")) {
            Uri uri = Uri.parse("market://details?id=" + data);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as its own task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                PopupAdManager.activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                PopupAdManager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + data)));
            }
        } else if (this.actionType.equals("youtube")) {
            // webIntent is the browser fallback when no app handles the vnd.youtube scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + data));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + data));
            try {
                PopupAdManager.activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                PopupAdManager.activity.startActivity(webIntent);
            }
        } else {
            Uri uri = Uri.parse(data);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PopupAdManager.activity.startActivity(intent);
        }
        // Both strings must hold decimal integers. For example, "3" and "2" add 259,200,000 ms and
        // 2 launches to the popup's thresholds.
        PopupAdManager.addExtraDays(Integer.parseInt(extraDaysValue));
        PopupAdManager.addExtraLaunches(Integer.parseInt(extraLaunchesValue));
        this.dialog.dismiss();
    }
}
