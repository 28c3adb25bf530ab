/*
 * Ad listener bound to one quote row. When the ad is closed, it reports a download of the quote
 * and then downloads the quote into the row, using static helpers on CategoryQuotesAdapter.
 */
package app.quotes.list;

import com.google.android.gms.ads.AdListener;

import app.quotes.model.QuoteFull;

public class CategoryReloadTask extends AdListener {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;
    public final CategoryQuotesAdapter.QuotesViewHolder holder;

    /**
     * The download is counted first and fetched second. Only onAdClosed is overridden, so a load
     * failure or an ad that is never closed triggers neither call.
     */
    @Override
    public void onAdClosed() {
        CategoryQuotesAdapter.sendDownloadCount(owner, quote.id);
        CategoryQuotesAdapter.downloadQuote(owner, quote, holder);
    }

    public CategoryReloadTask(CategoryQuotesAdapter owner, QuoteFull quote, CategoryQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
