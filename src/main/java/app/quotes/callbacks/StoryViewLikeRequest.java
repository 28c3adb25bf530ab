package app.quotes.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request Class - This method will be used for requesting data from a server by using following
 * parameters: id.
 */
public class StoryViewLikeRequest extends StringRequest {

    public final StoryViewActivity activity;
    public final int itemId;

    public StoryViewLikeRequest(StoryViewActivity activity, int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, int itemId) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.itemId = itemId;
    }

    /**
     * Sends only the story id as the "id" parameter.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(itemId));
        return params;
    }
}
