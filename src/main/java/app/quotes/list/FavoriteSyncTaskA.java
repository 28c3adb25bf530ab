package app.quotes.list;

import app.quotes.model.QuoteFull;

import c.e.b.b.a.c_2;

/**
 * Callback that reports a copy for the quote, then performs the copy through the owning adapter.
 */
public class FavoriteSyncTaskA extends c_2 {
    public final QuotesAdapter3 owner;
    public final QuoteFull storyData;
    public final QuotesAdapter3.QuotesViewHolder listener;

    public FavoriteSyncTaskA(QuotesAdapter3 owner, QuoteFull storyData, QuotesAdapter3.QuotesViewHolder listener) {
        this.owner = owner;
        this.storyData = storyData;
        this.listener = listener;
    }

    @Override
    public void k() {
        QuotesAdapter3.sendCopyCount(owner, storyData.id);
        QuotesAdapter3.copyQuote(owner, storyData, listener);
    }
}
