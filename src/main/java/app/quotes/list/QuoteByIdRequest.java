/*
 * Volley string request holding one quote id, sent as the form parameter id when Volley builds a
 * POST or PUT body; for example, quote 7 becomes id=7. The CategoryQuotesAdapter argument is not
 * kept.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class QuoteByIdRequest extends StringRequest {

    public final int quoteId;
    
    
    public QuoteByIdRequest(CategoryQuotesAdapter activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }
    
    
    // request parameters: the quote id
    @Override
    public Map<String, String> getParams() {
        Map<String, String> args = new HashMap<>();
        args.put("id", String.valueOf(quoteId));
        return args;
    }

}
