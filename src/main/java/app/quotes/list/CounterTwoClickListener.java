/*
 * Handles the download button of a TextQuotesAdapter row. Each click reports the download for
 * item.id, then steps the adapter's shared lastPosition counter. When the counter reaches 2, the
 * click may be spent on the second interstitial ad rather than on downloadQuote.
 */
package app.quotes.list;

import android.view.View;

import app.quotes.model.QuoteFull;

public class CounterTwoClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final TextQuotesAdapter.QuotesViewHolder callback;
    public final TextQuotesAdapter host;

    public CounterTwoClickListener(TextQuotesAdapter host, QuoteFull item, TextQuotesAdapter.QuotesViewHolder callback) {
        this.host  = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        TextQuotesAdapter.sendDownloadCount(host, item.id);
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
        TextQuotesAdapter.downloadQuote(host, item, callback);
    }
}
