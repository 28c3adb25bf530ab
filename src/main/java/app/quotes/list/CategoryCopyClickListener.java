/*
 * Handles the copy button of a quote row in CategoryQuotesAdapter. Each click first reports the
 * copy for item.id. It then steps the adapter's shared selectedIndex counter, and when the counter
 * reaches 5 it may hand the click to an interstitial ad instead of copying.
 */
package app.quotes.list;

import com.google.android.gms.ads.AdRequest;

import android.view.View;

import app.quotes.model.QuoteFull;

public class CategoryCopyClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final CategoryQuotesAdapter.QuotesViewHolder callback;
    public final CategoryQuotesAdapter host;

    public CategoryCopyClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.QuotesViewHolder callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CategoryQuotesAdapter.sendCopyCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.selectedIndex == 5) {
            if(host.interstitialAdFirst.isLoaded()) {
                host.interstitialAdFirst.show();
                host.selectedIndex = 0;
                return;
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest2 = builder.build();
                host.interstitialAdFirst.loadAd(adRequest2);
            }
        } else {
            host.selectedIndex += 1;
        }
        CategoryQuotesAdapter.copyQuote(host, item, callback);
    }
}
