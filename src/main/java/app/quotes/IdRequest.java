/*
 * Volley string request that carries one quote id and sends it as the form parameter id; for
 * example, id 42 becomes id=42 in a POST body. The adapter argument is not stored.
 */
package app.quotes;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class IdRequest extends StringRequest {

    public final int id;
    
    
    public IdRequest(QuotesAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }
    
    
    // request parameters: the quote id
    @Override
    public Map<String, String> getParams() {
        Map<String, String> args = new HashMap<>();
        args.put("id", String.valueOf(id));
        return args;
    }

}
