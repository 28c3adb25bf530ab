/*
 * Volley string request that sends one form field, id, holding the quote id. The caller supplies
 * the HTTP method, the URL and both listeners.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthorDownloadCountRequest extends StringRequest {

    public final int quoteId;

    public AuthorDownloadCountRequest(QuotesAdapter owner, int id, String url, Response.Listener listener, Response.ErrorListener errorListener, int quoteId) {
        // The int named id is handed to StringRequest as the HTTP method code, such as
        // Request.Method.POST.
        super(id, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    /**
     * Volley reads these params when it builds a POST or PUT body, so for quoteId 42 the body is
     * id=42.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("id", String.valueOf(this.quoteId));
        return params;
    }
}
