package app.quotes.list;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.R;

import app.quotes.model.QuoteFull;
import b.b.p.m0;

/**
 * Share button handler that reports the share and then opens the item's menu.
 */
public class ShareMenuClickListener implements View.OnClickListener {

    public final CategoryQuotesAdapter host;
    public final QuoteFull item;
    public final CategoryQuotesAdapter.FavoriteCallback holder;

    public ShareMenuClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.FavoriteCallback holder) {
        this.host = host;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Report the share to the server
        ShareCountRequest request = new ShareCountRequest(host, 1, "https://api.example/app/quotesinhindi/admin/CountApi.php?apicall=share",
                new ShareCountResponseListener(host), new ShareCountErrorListener(host), item.id);
        b.x.z.d(host.context).a(request);

        // Show popup menu
        m0 popup = new m0(host.context, holder.anchor);
        // The menu listener has to be set before the menu is shown so that item taps reach this
        // quote.
        popup.e = new ItemShareMenuListener(host, item, holder);
        popup.a(R.menu.menu_item);
        popup.a();
    }
}
