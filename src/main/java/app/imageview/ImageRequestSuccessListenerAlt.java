package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;

/**
 * Success callback for the alternate image request; the response body is ignored.
 */
public class ImageRequestSuccessListenerAlt implements Response.Listener<String> {
    public final ImageViewActivity activity;

    public  ImageRequestSuccessListenerAlt(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    /**
     * The response is not parsed, so any reply the server sends is treated alike.
     */
    @Override
    public void onResponse(String response) {

    }
}
