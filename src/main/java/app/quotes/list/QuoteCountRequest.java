/*
 * A Volley string request whose only form parameter is the quote id. The adapter argument is not
 * stored, and the method, URL and listeners pass straight to StringRequest.
 */
package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

public class QuoteCountRequest extends com.android.volley.toolbox.StringRequest {
    public final int quoteId;

    public QuoteCountRequest(TextQuotesAdapter adapter, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    // Request parameters: the quote id
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // For quoteId 42 the map is {id=42}.
        params.put("id", String.valueOf(quoteId));
        return params;
    }
}
