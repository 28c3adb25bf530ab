/*
 * Share button handler for a TextQuotesAdapter row. It queues a POST that counts a share of the
 * quote. It then opens a popup anchored to the row's share button, whose choices
 * QuoteShareMenuListener handles.
 */
package app.quotes.list;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.android.volley.Request;
import com.bralarex.motivationalquotesinhindi.R;

import app.quotes.model.QuoteFull;

public class QuoteShareClickListener implements View.OnClickListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull quote;
    public final TextQuotesAdapter.QuotesViewHolder holder;

    @Override
    public void onClick(View view) {
        int quoteId = quote.id;
        // Report the share to the server before showing the share options
        QuoteShareCountRequest request = new QuoteShareCountRequest(owner, Request.Method.POST,
                "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=share",
                new QuoteShareCountListener(owner), new QuoteShareErrorListener(owner), quoteId);
        // Volley sends the request asynchronously, so the popup appears without waiting for the
        // reply, and the share is counted even if the popup is closed without a choice.
        owner.queue().add(request);

        PopupMenu popup = new PopupMenu(owner.context, holder.shareButton);
        // The item listener is set before show, so the first tap on a menu item is already
        // handled.
        popup.setOnMenuItemClickListener(new QuoteShareMenuListener(owner, quote, holder));
        popup.inflate(R.menu.menu_item);
        popup.show();
    }

    public QuoteShareClickListener(TextQuotesAdapter owner, QuoteFull quote, TextQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
