package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

import c.a.b.q.a_2;
import c.a.b.q.b_2;
import c.a.b.w.j;

/**
 * Same shape as ImageIdRequest: it posts only the image id as "id".
 */
public class ImageIdRequestAlt extends j {
    public final ImageViewActivity activity;
    public final int imageId;

    public ImageIdRequestAlt(ImageViewActivity activity, int method, String url, b_2<String> listener,
                             a_2 errorListener, int imageId) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.imageId = imageId;
    }

    /**
     * Returns a fresh map on each call, holding only the image id.
     */
    @Override
    public Map<String, String> j() {
        Map<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(imageId));
        return params;
    }
}
