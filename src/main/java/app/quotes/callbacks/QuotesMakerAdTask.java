package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * Ad listener - checks whether the interstitial ad is loaded, if so then shows the ad.
 */
public class QuotesMakerAdTask extends c.e.b.b.a.c_2 {
    public final QuotesMakerActivity activity;
    public final c.e.b.b.a.m interstitialAd;

    public QuotesMakerAdTask(QuotesMakerActivity activity, c.e.b.b.a.m interstitialAd){
        this.activity=activity;
        this.interstitialAd=interstitialAd;
    }

    @Override
    public void x() {
        // Shows the interstitial only when the check passes, so an unready ad is skipped instead
        // of shown.
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
    }
}
