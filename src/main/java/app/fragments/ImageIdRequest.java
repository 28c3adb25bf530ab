/*
 * A Volley string request that sends one form field, id, holding the image id given at
 * construction; for a POST, Volley turns getParams into the body, so id 42 is sent as id=42.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ImageIdRequest extends StringRequest {
    public final int imageId;

    public ImageIdRequest(final PopularImageFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int imageId) {
        super(method, url, listener, errorListener);
        this.imageId = imageId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(imageId));
        return params;
    }
}
