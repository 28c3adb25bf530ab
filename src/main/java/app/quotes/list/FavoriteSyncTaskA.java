package app.quotes.list;

import app.quotes.model.QuoteFull;

import com.google.android.gms.ads.AdListener;

/**
 * Callback that reports a copy for the quote, then performs the copy through the owning adapter.
 */
public class FavoriteSyncTaskA extends AdListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull storyData;
    public final TextQuotesAdapter.QuotesViewHolder listener;

    public FavoriteSyncTaskA(TextQuotesAdapter owner, QuoteFull storyData, TextQuotesAdapter.QuotesViewHolder listener) {
        this.owner = owner;
        this.storyData = storyData;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        TextQuotesAdapter.sendCopyCount(owner, storyData.id);
        TextQuotesAdapter.copyQuote(owner, storyData, listener);
    }
}
