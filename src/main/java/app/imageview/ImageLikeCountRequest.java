/*
 * Stores the caller's method, URL, callbacks, activity and image id. getParams returns a fresh
 * single-entry map that Volley form-encodes into the body, so with POST, image 17 becomes id=17.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Like or unlike count request with the same body: the image id sent as form field "id".
 */
public class ImageLikeCountRequest extends StringRequest {
    public final ImageViewActivity activity;
    public final int imageId;

    public ImageLikeCountRequest(ImageViewActivity activity, int method, String url, Response.Listener<String> listener,
                              Response.ErrorListener errorListener, int imageId) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(imageId));
        return params;
    }
}
