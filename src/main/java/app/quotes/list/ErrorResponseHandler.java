/*
 * Volley error listener for TextQuotesAdapter requests that shows the failure as a short toast
 * through ErrorUtils, using the adapter's context.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ErrorUtils;

public class ErrorResponseHandler implements Response.ErrorListener {
    public final TextQuotesAdapter owner;

    public ErrorResponseHandler(TextQuotesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, owner.context, Toast.LENGTH_SHORT);
    }
}
