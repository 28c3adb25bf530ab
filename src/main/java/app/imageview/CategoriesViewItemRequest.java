/*
 * Volley string request for CategoriesViewActivity that sends one item id as a form parameter. The
 * id is fixed at construction, and the stored activity is not read here.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

import java.util.HashMap;
import java.util.Map;

public class CategoriesViewItemRequest extends StringRequest {

    public final CategoriesViewActivity activity;
    public final int itemId;

    public CategoriesViewItemRequest(CategoriesViewActivity activity, int method, String url,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener, int itemId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map into the body for methods that send one, such as POST; e.g.
        // itemId 42 gives id=42.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", String.valueOf(itemId));
        return parameters;
    }
}
