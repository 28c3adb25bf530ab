/*
 * The constructor passes the method, URL and callbacks to StringRequest and keeps the activity and
 * id. getParams creates a new map on each call; Volley form-encodes it into the request body, so a
 * POST for image 17 carries id=17.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Share count request shaped like ImageDownloadCountRequest: it posts only the image id as "id".
 */
public class ImageShareCountRequest extends StringRequest {
    public final ImageViewActivity activity;
    public final int imageId;

    public ImageShareCountRequest(ImageViewActivity activity, int method, String url, Response.Listener<String> listener,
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
