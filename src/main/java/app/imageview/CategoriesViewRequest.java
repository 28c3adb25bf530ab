/*
 * Volley string request for CategoriesViewActivity that sends the activity's categoryId as the cid
 * form parameter.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

import java.util.HashMap;
import java.util.Map;

public class CategoriesViewRequest extends StringRequest {

    public final CategoriesViewActivity activity;

    public CategoriesViewRequest(CategoriesViewActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // The id is read when Volley builds the body, so the value current at send time is used;
        // e.g. categoryId 12 yields cid=12.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cid", String.valueOf(activity.categoryId));
        return parameters;
    }
}
