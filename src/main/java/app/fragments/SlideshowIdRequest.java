/*
 * A Volley string request carrying a single form field, id, set to the quote id given at
 * construction; on a POST Volley encodes getParams as the body, so id 7 goes out as id=7.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SlideshowIdRequest extends StringRequest {
    public final int quoteId;

    public SlideshowIdRequest(final ImageSliderFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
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
