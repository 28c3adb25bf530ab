package app.quotes.list;

import android.view.View;

import app.quotes.model.QuoteFull;

/**
 * Download handler for category lists, with the same three-click ad rhythm as the list version.
 */
public class CounterTwoAltClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final CategoryQuotesAdapter.FavoriteCallback callback;
    public final CategoryQuotesAdapter host;

    public CounterTwoAltClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.FavoriteCallback callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CategoryQuotesAdapter.sendDownloadCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.lastPosition == 2) {
            if(host.interstitialAdSecond.a()) {
                host.interstitialAdSecond.b();
                host.lastPosition = 0;
                return;
            } else {
                c.e.b.b.a.f_2.a_2 builder = new c.e.b.b.a.f_2.a_2();
                c.e.b.b.a.f_2 adRequest2 = new c.e.b.b.a.f_2(builder);
                host.interstitialAdSecond.a(adRequest2);
            }
        } else {
            host.lastPosition += 1;
        }
        // The download only happens on clicks that did not show an ad.
        CategoryQuotesAdapter.downloadQuote(host, item, callback);
    }
}
