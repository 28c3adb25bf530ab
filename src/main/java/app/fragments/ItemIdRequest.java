package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the story id as "id" for the story fragment; the fragment is not kept.
 */
public class ItemIdRequest extends StringRequest {

    public final int storyId;
    public ItemIdRequest(StoryFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int storyId) {
        super(method, url, listener, errorListener);
        this.storyId = storyId;
    }

    @Override
    public Map<String, String> getParams() {
        Map <String, String> params = new HashMap<>();
        params.put("id", String.valueOf(storyId)); //Add the data you'd like to send to the server.
        return params;
    }
}
