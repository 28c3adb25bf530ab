/*
 * Volley string request that posts one form field, "id", set to the quote id given to the
 * constructor; a fresh map is built on each getParams call.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CountRequest extends StringRequest {
    /**
     * Fixed at construction and sent as the "id" value.
     */
    public final int quoteId;

    public CountRequest(CategoryQuotesAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quoteId));
        return params;
    }
}
