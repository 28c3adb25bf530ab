package app.fragments;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the image id as the "id" form parameter of a POST.
 */
public class ImageIdRequest extends c.a.b.w.j {
    public final int imageId;

    public ImageIdRequest(final PopularImageFragment fragment, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int imageId) {
        super(method, url, listener, errorListener);
        this.imageId = imageId;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(imageId));
        return params;
    }
}
