/*
 * The constructor hands the method, URL and callbacks to StringRequest and keeps the activity and
 * id. getParams builds a new map on each call, which Volley form-encodes into the request body, so
 * with POST, image 17 is sent as id=17.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request counting one image's download; it sends the image id as its only form parameter.
 */
public class ImageDownloadCountRequest extends StringRequest {
    public final ImageViewActivity activity;
    public final int imageId;

    public ImageDownloadCountRequest(ImageViewActivity activity, int method, String url, Response.Listener<String> listener,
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
