/*
 * Volley string request that sends one form field, "id", holding the given id. The
 * CategoryQuotesAdapter argument is accepted but not kept.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CategoryShareCountRequest extends StringRequest {
    public final int id;

    public CategoryShareCountRequest(CategoryQuotesAdapter host, int method, String url, Response.Listener<String> stringResponseListener, Response.ErrorListener errorListener, int id) {
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> getParams() {

        // Volley builds a body from getParams only for POST or PUT, so a GET made with this class
        // sends no id.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
