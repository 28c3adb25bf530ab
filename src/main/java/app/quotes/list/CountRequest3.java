package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

import c.a.b.q.a_2;
import c.a.b.q.b_2;
import c.a.b.w.j;

/**
 * Request that sends a single "id" form parameter along with the given method and URL.
 */
public class CountRequest3 extends j {


    public final int id;

    public CountRequest3(QuotesAdapter2 mContext, int method, String url, b_2<String> listener, a_2 errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }

    /**
     * Builds a fresh map on each call so only the id is posted, as a decimal string.
     */
    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        return params;
    }

}
