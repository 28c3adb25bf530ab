package app.quotes.list;

import app.quotes.model.QuoteFull;

import com.google.android.gms.ads.AdListener;

/**
 * Callback that reports a copy for the quote, then performs the copy through the owning adapter.
 */
public class FavoriteSyncTaskA extends AdListener {
    public final QuotesAdapter3 owner;
    public final QuoteFull storyData;
    public final QuotesAdapter3.QuotesViewHolder listener;

    public FavoriteSyncTaskA(QuotesAdapter3 owner, QuoteFull storyData, QuotesAdapter3.QuotesViewHolder listener) {
        this.owner = owner;
        this.storyData = storyData;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuotesAdapter3.sendCopyCount(owner, storyData.id);
        QuotesAdapter3.copyQuote(owner, storyData, listener);
    }
}
