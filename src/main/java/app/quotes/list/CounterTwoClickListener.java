package app.quotes.list;

import android.view.View;

import app.quotes.model.QuoteFull;

/**
 * Download button handler; every third click after two counted ones may show the second
 * interstitial.
 */
public class CounterTwoClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final QuotesAdapter3.QuotesViewHolder callback;
    public final QuotesAdapter3 host;

    public CounterTwoClickListener(QuotesAdapter3 host, QuoteFull item, QuotesAdapter3.QuotesViewHolder callback) {
        this.host  = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        QuotesAdapter3.sendDownloadCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.lastPosition == 2) {
            if(host.interstitialAdSecond.isLoaded()) {
                host.interstitialAdSecond.show();
                host.lastPosition = 0;
                return;
            } else {
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest2 = builder.build();
                host.interstitialAdSecond.loadAd(adRequest2);
            }
        } else {
            host.lastPosition += 1;
        }
        // This is reached on every click except the one where an ad is actually shown.
        QuotesAdapter3.downloadQuote(host, item, callback);
    }
}
