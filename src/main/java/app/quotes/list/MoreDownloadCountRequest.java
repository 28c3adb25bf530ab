/*
 * Volley string request that sends a quote id as the form field "id". Volley reads getParams only
 * for POST or PUT bodies, so the id reaches the server only with those methods.
 */
package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MoreDownloadCountRequest extends StringRequest {


    public final int id;

    public MoreDownloadCountRequest(MoreQuotesAdapter mContext, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        return params;
    }

}
