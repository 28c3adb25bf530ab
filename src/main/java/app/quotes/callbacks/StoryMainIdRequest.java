package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request Class - This method will be used for requesting data from a server by using following
 * parameters: id.
 */
public class StoryMainIdRequest extends c.a.b.w.j {

    public final StoryMainActivity activity;
    public final int itemId;

    public StoryMainIdRequest(StoryMainActivity activity, int method, String url, c.a.b.q.b_2<String> listener,
                                  c.a.b.q.a_2 errorListener, int itemId) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.itemId = itemId;
    }

    /**
     * Posts the id captured at construction as the "id" parameter.
     */
    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(itemId));
        return params;
    }
}
