package app.quotes.list;

import android.view.View;

import app.quotes.model.QuoteFull;

/**
 * Copy handler for the category list; same pattern as the list adapter, but with a threshold of 5.
 */
public class CounterFiveClickListener implements View.OnClickListener {

    public final QuoteFull item;
    public final CategoryQuotesAdapter.FavoriteCallback callback;
    public final CategoryQuotesAdapter host;

    public CounterFiveClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.FavoriteCallback callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CategoryQuotesAdapter.sendCopyCount(host, item.id);
        // Every few clicks show the interstitial if it is loaded, otherwise load one
        if(host.selectedIndex == 5) {
            if(host.interstitialAdFirst.a()) {
                host.interstitialAdFirst.b();
                host.selectedIndex = 0;
                return;
            } else {
                c.e.b.b.a.f_2.a_2 builder = new c.e.b.b.a.f_2.a_2();
                c.e.b.b.a.f_2 adRequest2 = new c.e.b.b.a.f_2(builder);
                // No ad is ready, so a new load is requested and the counter is left at 5, meaning
                // the next click checks again.
                host.interstitialAdFirst.a(adRequest2);
            }
        } else {
            host.selectedIndex += 1;
        }
        CategoryQuotesAdapter.copyQuote(host, item, callback);
    }
}
