package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * Ad listener - checks whether the interstitial ad is loaded, if so then shows the ad.
 */
public class QuotesMakerAdListener extends com.google.android.gms.ads.AdListener {
    public final QuotesMakerActivity activity;
    public final com.google.android.gms.ads.InterstitialAd interstitialAd;

    public QuotesMakerAdListener(QuotesMakerActivity activity, com.google.android.gms.ads.InterstitialAd interstitialAd){
        this.activity=activity;
        this.interstitialAd=interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // Shows the interstitial only when the check passes, so an unready ad is skipped instead
        // of shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
