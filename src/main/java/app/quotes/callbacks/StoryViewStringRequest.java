/*
 * Volley string request that sends one "id" body parameter, given here as a string rather than a
 * number; the activity reference is stored but never read.
 */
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
public class StoryViewStringRequest extends StringRequest {

    public final StoryViewActivity activity;
    public final String itemId;

    public StoryViewStringRequest(StoryViewActivity activity, int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, String itemId) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.itemId = itemId;
    }

    /**
     * The id string goes into the form body exactly as given, with no number formatting, so "12"
     * is sent as id=12.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        return params;
    }
}
