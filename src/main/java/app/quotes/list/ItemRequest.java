/*
 * Volley string request used by MoreQuotesAdapter that posts the quote id as its only form field,
 * id. The method, URL and listeners come from the caller.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ItemRequest extends StringRequest {

    public final int quoteId;

    public ItemRequest(MoreQuotesAdapter owner, int id, String url, Response.Listener listener,
                       Response.ErrorListener errorListener, int quoteId) {
        // The int named id is the HTTP method code passed to StringRequest.
        super(id, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    /**
     * Volley uses these params for a POST or PUT body, so quoteId 7 is sent as id=7.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("id", String.valueOf(this.quoteId));
        return params;
    }
}
