/*
 * Handles the share button of a CategoryQuotesAdapter row. It posts a share count for item.id to
 * the count API through the adapter's request queue. It then opens a popup menu, anchored to the
 * row's share button, whose choices go to ItemShareMenuListener.
 */
package app.quotes.list;

import android.view.View;

import com.android.volley.Request;
import com.bralarex.motivationalquotesinhindi.R;

import app.quotes.model.QuoteFull;
import androidx.appcompat.widget.PopupMenu;

public class ShareMenuClickListener implements View.OnClickListener {

    public final CategoryQuotesAdapter host;
    public final QuoteFull item;
    public final CategoryQuotesAdapter.QuotesViewHolder holder;

    public ShareMenuClickListener(CategoryQuotesAdapter host, QuoteFull item, CategoryQuotesAdapter.QuotesViewHolder holder) {
        this.host = host;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Report the share to the server
        CategoryShareCountRequest request = new CategoryShareCountRequest(host, Request.Method.POST, "https://api.example/app/quotesinhindi/admin/CountApi.php?apicall=share",
                new CategoryShareCountListener(host), new CategoryShareErrorListener(host), item.id);
        // The request is only queued here; the popup opens at once without waiting for the
        // server's reply.
        host.queue().add(request);

        // Show popup menu
        PopupMenu popup = new PopupMenu(host.context, holder.shareButton);
        popup.setOnMenuItemClickListener(new ItemShareMenuListener(host, item, holder));
        popup.inflate(R.menu.menu_item);
        popup.show();
    }
}
