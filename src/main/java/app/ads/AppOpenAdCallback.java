/*
 * Keeps AppOpenManager's state in step with a full-screen app-open ad. Showing the ad sets the
 * shared isShowingAd flag, and dismissal clears the used ad, resets the flag and fetches another.
 */
package app.ads;

import com.bralarex.motivationalquotesinhindi.utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appManager;

    public AppOpenAdCallback(AppOpenManager appManager) {
        this.appManager = appManager;
    }

    /**
     * A failed show changes nothing here, so no new ad is fetched.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.appManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appManager.fetchAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
