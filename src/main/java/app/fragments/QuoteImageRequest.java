package app.fragments;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the tapped quote's id as "id"; the fragment argument is not kept.
 */
public class QuoteImageRequest extends c.a.b.w.j {

    public final int quoteId;
    public QuoteImageRequest(HomeFragment ctx, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> j() {
        Map <String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quoteId)); //Add the data you'd like to send to the server.
        return params;
    }
}
