package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ErrorUtils;

/**
 * Shows errors from the QuotesAdapter3 requests, using the host's context.
 */
public class ItemErrorToastListener implements Response.ErrorListener {

    public final QuotesAdapter3 host;

    public ItemErrorToastListener(QuotesAdapter3 host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, 0);
    }
}
