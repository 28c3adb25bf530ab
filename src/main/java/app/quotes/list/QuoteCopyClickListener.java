/*
 * Handles the copy button of a TextQuotesAdapter row. Each click reports the copy for item.id,
 * then steps the adapter's shared selectedIndex counter. When the counter reaches 3, the click may
 * be spent on the first interstitial ad rather than on copyQuote.
 */
package app.quotes.list;

import android.view.View;

import app.quotes.model.QuoteFull;

public class QuoteCopyClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final TextQuotesAdapter.QuotesViewHolder callback;
    public final TextQuotesAdapter host;

    public QuoteCopyClickListener(TextQuotesAdapter host, QuoteFull item, TextQuotesAdapter.QuotesViewHolder callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        TextQuotesAdapter.sendCopyCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.selectedIndex == 3) {
            if(host.interstitialAdFirst.isLoaded()) {
                host.interstitialAdFirst.show();
                host.selectedIndex = 0;
                return;
            } else {
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest2 = builder.build();
                host.interstitialAdFirst.loadAd(adRequest2);
            }
        } else {
            host.selectedIndex += 1;
        }
        TextQuotesAdapter.copyQuote(host, item, callback);
    }
}
