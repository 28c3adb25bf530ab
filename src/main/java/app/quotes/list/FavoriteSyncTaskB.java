package app.quotes.list;

import app.quotes.model.QuoteFull;

import c.e.b.b.a.c_2;

/**
 * Callback that reports a copy for the category quote, then performs the copy through the owning
 * adapter.
 */
public class FavoriteSyncTaskB extends c_2 {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull storyData;
    public final CategoryQuotesAdapter.CategoryQuotesViewHolder listener;

    public FavoriteSyncTaskB(CategoryQuotesAdapter owner, QuoteFull storyData, CategoryQuotesAdapter.CategoryQuotesViewHolder listener) {
        this.owner = owner;
        this.storyData = storyData;
        this.listener = listener;
    }

    @Override
    public void k() {
        CategoryQuotesAdapter.sendCopyCount(owner, storyData.id);
        CategoryQuotesAdapter.copyQuote(owner, storyData, listener);
    }
}
