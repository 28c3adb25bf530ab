/*
 * Ad callback that defers a quote copy until the ad is dismissed. The quote and view holder are
 * captured when the listener is built and then handed to CategoryQuotesAdapter's static helpers.
 */
package app.quotes.list;

import app.quotes.model.QuoteFull;

import com.google.android.gms.ads.AdListener;

public class CategoryCopyAdListener extends AdListener {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull storyData;
    public final CategoryQuotesAdapter.QuotesViewHolder listener;

    public CategoryCopyAdListener(CategoryQuotesAdapter owner, QuoteFull storyData, CategoryQuotesAdapter.QuotesViewHolder listener) {
        this.owner = owner;
        this.storyData = storyData;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        // The copy count is sent for the quote's id before copyQuote runs, and both run only after
        // the ad closes.
        CategoryQuotesAdapter.sendCopyCount(owner, storyData.id);
        CategoryQuotesAdapter.copyQuote(owner, storyData, listener);
    }
}
