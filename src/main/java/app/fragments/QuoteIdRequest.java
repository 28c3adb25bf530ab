package app.fragments;

import c.a.b.q;
import c.a.b.w.j;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the quote id as form field "id".
 */
public class QuoteIdRequest extends j {

    public final int quoteId;

    public QuoteIdRequest(ImageSliderFragment fragment, int method, String url, q.b_2 stringListener,
                          q.a_2 errorListener, int quoteId) {
        super(method, url, stringListener, errorListener);

        this.quoteId = quoteId;
    }

    @Override
    public Map<String, String> j() {
        // Volley sends these only for requests that carry a body, such as POST.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quoteId));
        return params;
    }


}
