package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the item id, fixed at construction, as "id".
 */
public class QuotesCategoryRequest extends c.a.b.w.j {

    public final QuotesCategoryActivity activity;
    public final int itemId;

    public QuotesCategoryRequest(QuotesCategoryActivity activity, int method, String url, c.a.b.q.b_2<String> listener,
                                 c.a.b.q.a_2 errorListener, int itemId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", String.valueOf(itemId));
        return parameters;
    }
}
