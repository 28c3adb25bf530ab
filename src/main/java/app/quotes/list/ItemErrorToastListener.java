/*
 * Passes every Volley failure to ErrorUtils.showError with a short toast length. The host's
 * context is read only when an error arrives, so the host must still hold a context then.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ErrorUtils;

/**
 * Shows errors from the TextQuotesAdapter requests, using the host's context.
 */
public class ItemErrorToastListener implements Response.ErrorListener {

    public final TextQuotesAdapter host;

    public ItemErrorToastListener(TextQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, Toast.LENGTH_SHORT);
    }
}
