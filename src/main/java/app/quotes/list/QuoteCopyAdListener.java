/*
 * Ad callback that defers copying a quote until the ad is dismissed. It uses the quote and holder
 * captured at construction with TextQuotesAdapter's static helpers.
 */
package app.quotes.list;

import app.quotes.model.QuoteFull;

import com.google.android.gms.ads.AdListener;

public class QuoteCopyAdListener extends AdListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull quote;
    public final TextQuotesAdapter.QuotesViewHolder holder;

    public QuoteCopyAdListener(TextQuotesAdapter owner, QuoteFull quote, TextQuotesAdapter.QuotesViewHolder holder) {
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {
        // The copy count for the quote's id is sent before copyQuote runs, and nothing happens
        // until the ad closes.
        TextQuotesAdapter.sendCopyCount(owner, quote.id);
        TextQuotesAdapter.copyQuote(owner, quote, holder);
    }
}
