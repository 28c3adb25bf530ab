/*
 * Volley string request whose form parameters hold one quote id under "id"; the adapter argument
 * is taken but never stored.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Same "id" form field as CountRequest, but built for QuotesAdapter.
 */
public class AuthorLikeCountRequest extends StringRequest {
    public final int quoteId;

    public AuthorLikeCountRequest(QuotesAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A new map is built on each call, with the id as decimal text, so 42 is sent as "42".
        params.put("id", String.valueOf(quoteId));
        return params;
    }
}
