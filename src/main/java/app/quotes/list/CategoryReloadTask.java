package app.quotes.list;

import app.quotes.model.QuoteFull;

/**
 * Records a download count and then downloads the quote for a category row.
 */
public class CategoryReloadTask extends c.e.b.b.a.c_2 {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;
    public final CategoryQuotesAdapter.FavoriteCallback holder;

    @Override
    public void k() {
        // The count is sent before the download begins.
        owner.sendDownloadCount(quote.id);
        owner.downloadQuote(quote, holder);
    }

    public CategoryReloadTask(CategoryQuotesAdapter owner, QuoteFull quote, CategoryQuotesAdapter.FavoriteCallback holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
