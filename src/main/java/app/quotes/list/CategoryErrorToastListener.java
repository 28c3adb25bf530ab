package app.quotes.list;

import app.util.ErrorUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows errors from the QuotesAdapter2 requests, using the host's context.
 */
public class CategoryErrorToastListener implements Response.ErrorListener {

    public final QuotesAdapter2 host;

    public CategoryErrorToastListener(QuotesAdapter2 host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, 0);
    }
}
