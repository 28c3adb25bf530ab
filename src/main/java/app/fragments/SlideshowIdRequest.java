package app.fragments;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the quote id as the "id" form parameter of a POST.
 */
public class SlideshowIdRequest extends c.a.b.w.j {
    public final int quoteId;

    public SlideshowIdRequest(final ImageSliderFragment fragment, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int quoteId) {
        super(method, url, listener, errorListener);
        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quoteId));
        return params;
    }
}
