/*
 * Volley error callback that shows the error's toString text as a short toast, using the context
 * of the MoreQuotesAdapter it was built with.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {
    public final MoreQuotesAdapter quotesAdapter;

    public VolleyErrorListener(MoreQuotesAdapter adapter) {
        quotesAdapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(quotesAdapter.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
