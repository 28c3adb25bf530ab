package app.quotes.list;

import app.quotes.model.QuoteFull;

/**
 * Callback that records a download for the quote and then downloads it.
 */
public class QuoteReloadTask extends c.e.b.b.a.c_2 {
    public final QuotesAdapter3 owner;
    public final QuoteFull quote;
    public final QuotesAdapter3.ListCallback holder;

    @Override
    public void k() {
        // The count is reported before the download starts.
        owner.sendDownloadCount(quote.id);
        owner.downloadQuote(quote, holder);
    }

    public QuoteReloadTask(QuotesAdapter3 owner, QuoteFull quote, QuotesAdapter3.ListCallback holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
