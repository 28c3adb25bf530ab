/*
 * Volley string request whose getParams supplies one form field, "id", as the decimal text of the
 * given id. The TextQuotesAdapter argument is not stored.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class IdParamRequest extends StringRequest {
    public final int id;

    public IdParamRequest(TextQuotesAdapter host, int method, String url, Response.Listener<String> stringResponseListener, Response.ErrorListener errorListener, int id) {
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // For id 42 the form body carries id=42.
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
