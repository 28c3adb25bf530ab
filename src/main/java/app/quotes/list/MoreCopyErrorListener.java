/*
 * Sends each Volley error to ErrorUtils.showError as a short toast. host.context is looked up when
 * the error arrives, not when the listener is built.
 */
package app.quotes.list;

import android.widget.Toast;

import app.util.ErrorUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows errors from the MoreQuotesAdapter requests, using the host's context.
 */
public class MoreCopyErrorListener implements Response.ErrorListener {

    public final MoreQuotesAdapter host;

    public MoreCopyErrorListener(MoreQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, Toast.LENGTH_SHORT);
    }
}
