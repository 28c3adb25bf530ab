/*
 * Volley string request that sends a single id as the form parameter named id.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class QuoteIdRequest extends StringRequest {

    public final int quoteId;

    public QuoteIdRequest(ImageSliderFragment fragment, int method, String url, Response.Listener<String> stringListener,
                          Response.ErrorListener errorListener, int quoteId) {
        super(method, url, stringListener, errorListener);

        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley builds the request body from these params. Example: quoteId 7 sends id=7 in the
        // body of a POST.
        params.put("id", String.valueOf(quoteId));
        return params;
    }


}
