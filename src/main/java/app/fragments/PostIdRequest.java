/*
 * Volley string request that sends a single id as the form parameter named id.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PostIdRequest extends StringRequest {

    public final int postId;

    public PostIdRequest(ImageSliderFragment fragment, int method, String url, Response.Listener<String> stringListener,
                         Response.ErrorListener errorListener, int postId) {
        super(method, url, stringListener, errorListener);

        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley builds the request body from these params. Example: postId 42 sends id=42 in the
        // body of a POST.
        params.put("id", String.valueOf(postId));
        return params;
    }


}
