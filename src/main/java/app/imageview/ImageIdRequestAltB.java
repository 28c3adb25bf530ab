package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

import c.a.b.q.a_2;
import c.a.b.q.b_2;
import c.a.b.w.j;

/**
 * Third request with the same body: the image id sent as form field "id".
 */
public class ImageIdRequestAltB extends j {
    public final ImageViewActivity activity;
    public final int imageId;

    public ImageIdRequestAltB(ImageViewActivity activity, int method, String url, b_2<String> listener,
                              a_2 errorListener, int imageId) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.imageId = imageId;
    }

    /**
     * Builds the form parameters anew on every call, with the image id as a decimal string.
     */
    @Override
    public Map<String, String> j() {
        Map<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(imageId));
        return params;
    }
}
