/*
 * Volley string request for QuotesCategoryActivity that sends a single item id, fixed at
 * construction, as the id form parameter; the stored activity is not read.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

import java.util.HashMap;
import java.util.Map;

public class QuotesCategoryRequest extends StringRequest {

    public final QuotesCategoryActivity activity;
    public final int itemId;

    public QuotesCategoryRequest(QuotesCategoryActivity activity, int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, int itemId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map into the body for methods that send one, such as POST; e.g.
        // itemId 3 gives id=3.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", String.valueOf(itemId));
        return parameters;
    }
}
