/*
 * Volley string request that posts one id form field; FavoriteClickListener queues it when a saved
 * story is removed. Only storyId is stored.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class StoryUnlikeCountRequest extends StringRequest {

    public final int storyId;

    public StoryUnlikeCountRequest(StoryAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int storyId) {
        super(method, url, listener, errorListener);
        this.storyId = storyId;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // The POST body comes from getParams, so storyId 9 is sent as id=9.
        params.put("id", String.valueOf(storyId));
        return params;
    }
}
