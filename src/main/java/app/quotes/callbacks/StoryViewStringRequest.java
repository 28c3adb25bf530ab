package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request Class - This method will be used for requesting data from a server by using following
 * parameters: id.
 */
public class StoryViewStringRequest extends c.a.b.w.j {

    public final StoryViewActivity activity;
    public final String itemId;

    public StoryViewStringRequest(StoryViewActivity activity, int method, String url, c.a.b.q.b_2<String> listener,
                                 c.a.b.q.a_2 errorListener, String itemId) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.itemId = itemId;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        // The id is passed as given; a null id puts a null value into the map.
        params.put("id", itemId);
        return params;
    }
}
