package app.fragments;

import c.a.b.q;
import c.a.b.w.j;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the story id to record a view.
 */
public class StoryViewRequest extends j {
    public final int storyId;

    public StoryViewRequest(PopularPostFragment fragment, int method, String url, q.b_2 stringListener,
                            q.a_2 errorListener, int storyId) {
        super(method, url, stringListener, errorListener);

        this.storyId = storyId;
    }

    @Override
    public Map<String, String> j() {
        // Form body with just "id". Volley ignores it for GET requests.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(storyId));
        return params;
    }


}
