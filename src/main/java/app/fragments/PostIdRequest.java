package app.fragments;

import c.a.b.q;
import c.a.b.w.j;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request that posts the single form field "id".
 */
public class PostIdRequest extends j {

    public final int postId;

    public PostIdRequest(ImageSliderFragment fragment, int method, String url, q.b_2 stringListener,
                         q.a_2 errorListener, int postId) {
        super(method, url, stringListener, errorListener);

        this.postId = postId;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(postId));
        return params;
    }


}
