package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style counter request that sends the quote id as its only form parameter.
 */
public class QuoteCountRequest extends c.a.b.w.j {
    public final int quoteId;

    public QuoteCountRequest(QuotesAdapter3 adapter, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    // Request parameters: the quote id
    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        // Sent as a decimal string, for example id=42.
        params.put("id", String.valueOf(quoteId));
        return params;
    }
}
