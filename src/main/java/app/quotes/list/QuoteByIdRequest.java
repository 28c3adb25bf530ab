package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

/**
 * String request that sends the quote id as its only parameter; the adapter argument is not kept.
 */
public class QuoteByIdRequest extends c.a.b.w.j {

    public final int quoteId;
    
    
    public QuoteByIdRequest(CategoryQuotesAdapter activity, int method, String url, c.a.b.q.b_2<String> listener, c.a.b.q.a_2 errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }
    
    
    // request parameters: the quote id
    @Override
    public Map<String, String> j() {
        Map<String, String> args = new HashMap<>();
        // The id is sent as decimal text, so 42 goes out as "42".
        args.put("id", String.valueOf(quoteId));
        return args;
    }

}
