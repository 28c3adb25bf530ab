package app.quotes.list;

import app.quotes.model.QuoteFull;

/**
 * Callback that records a download for the quote and then downloads it.
 */
public class QuoteReloadTask extends com.google.android.gms.ads.AdListener {
    public final QuotesAdapter3 owner;
    public final QuoteFull quote;
    public final QuotesAdapter3.QuotesViewHolder holder;

    @Override
    public void onAdClosed() {
        // The count is reported before the download starts.
        QuotesAdapter3.sendDownloadCount(owner, quote.id);
        QuotesAdapter3.downloadQuote(owner, quote, holder);
    }

    public QuoteReloadTask(QuotesAdapter3 owner, QuoteFull quote, QuotesAdapter3.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
