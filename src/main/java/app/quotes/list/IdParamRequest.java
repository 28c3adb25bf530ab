package app.quotes.list;

import c.a.b.q;
import c.a.b.w.j;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request whose only form field is "id", the id given to the constructor.
 */
public class IdParamRequest extends j {
    public final int id;

    public IdParamRequest(QuotesAdapter3 host, int method, String url, q.b_2 stringResponseListener, q.a_2 errorListener, int id) {
        // The host argument is not used; only the id is stored.
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> j() {

        Map<String, String> params = new HashMap<>();
        // The id is sent as decimal text, for example 42 becomes "42".
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
