/*
 * Volley string request that sends a single id as the form parameter named id; PopularPostFragment
 * uses it to record a story view.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class StoryViewRequest extends StringRequest {
    public final int storyId;

    public StoryViewRequest(PopularPostFragment fragment, int method, String url, Response.Listener stringListener,
                            Response.ErrorListener errorListener, int storyId) {
        super(method, url, stringListener, errorListener);

        this.storyId = storyId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley builds the request body from these params. Example: storyId 5 sends id=5 in the
        // body of a POST.
        params.put("id", String.valueOf(storyId));
        return params;
    }


}
