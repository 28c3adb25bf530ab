package app.quotes;

import java.util.HashMap;
import java.util.Map;

/**
 * String request carrying one "id" parameter; the adapter argument is not kept.
 */
public class IdRequest7 extends c.a.b.w.j {

    public final int id;
    
    
    public IdRequest7(QuotesAdapter activity, int method, String url, c.a.b.q.b_2<String> listener, c.a.b.q.a_2 errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }
    
    
    // request parameters: the quote id
    @Override
    public Map<String, String> j() {
        // A fresh map per call, so callers may alter it without touching this request.
        Map<String, String> args = new HashMap<>();
        args.put("id", String.valueOf(id));
        return args;
    }

}
