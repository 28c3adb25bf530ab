/*
 * Handles the download button of a quote row in CategoryQuotesAdapter. Each click first reports
 * the download for item.id. It then steps the adapter's shared lastPosition counter, and when the
 * counter reaches 2 it may hand the click to the second interstitial ad instead of downloading.
 */
package app.quotes.list;

import com.google.android.gms.ads.AdRequest;

import android.view.View;

import app.quotes.model.QuoteFull;

public class CategoryDownloadClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final CategoryQuotesAdapter.QuotesViewHolder callback;
    public final CategoryQuotesAdapter host;

    public CategoryDownloadClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.QuotesViewHolder callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CategoryQuotesAdapter.sendDownloadCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.lastPosition == 2) {
            if(host.interstitialAdSecond.isLoaded()) {
                host.interstitialAdSecond.show();
                host.lastPosition = 0;
                return;
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest2 = builder.build();
                host.interstitialAdSecond.loadAd(adRequest2);
            }
        } else {
            host.lastPosition += 1;
        }
        CategoryQuotesAdapter.downloadQuote(host, item, callback);
    }
}
