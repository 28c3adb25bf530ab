/*
 * Form request that sends a quote's id as the "id" parameter, so quoteId 42 goes as id=42; Volley
 * builds the body of a POST from getParams. The fragment argument is not stored.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class QuoteImageRequest extends StringRequest {

    public final int quoteId;
    public QuoteImageRequest(HomeFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> getParams() {
        Map <String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quoteId)); //Add the data you'd like to send to the server.
        return params;
    }
}
