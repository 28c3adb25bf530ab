package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request for the QuotesAdapter copy count that sends the id as the "id" field.
 */
public class AuthorCopyCountRequest extends StringRequest {

    public final int id;

    public AuthorCopyCountRequest(QuotesAdapter host, int method, String url, Response.Listener<String> stringResponseListener, Response.ErrorListener errorListener, int id) {
        // The host is accepted but not stored; only the id is sent.
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The id is sent as decimal text, for example 3 becomes "3".
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
