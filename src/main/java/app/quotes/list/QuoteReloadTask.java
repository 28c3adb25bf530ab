/*
 * Ad listener for one TextQuotesAdapter row. Once the ad is closed, it reports a download of the
 * quote to the server and then downloads the quote into the row.
 */
package app.quotes.list;

import app.quotes.model.QuoteFull;

public class QuoteReloadTask extends com.google.android.gms.ads.AdListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull quote;
    public final TextQuotesAdapter.QuotesViewHolder holder;

    /**
     * Only onAdClosed is overridden, so no count is sent and nothing is downloaded if the ad fails
     * to load.
     */
    @Override
    public void onAdClosed() {
        TextQuotesAdapter.sendDownloadCount(owner, quote.id);
        TextQuotesAdapter.downloadQuote(owner, quote, holder);
    }

    public QuoteReloadTask(TextQuotesAdapter owner, QuoteFull quote, TextQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
