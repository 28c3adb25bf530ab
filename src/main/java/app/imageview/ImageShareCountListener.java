package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;

/**
 * Success callback for the share count request; the response body is ignored.
 */
public class ImageShareCountListener implements Response.Listener<String> {
    public final ImageViewActivity activity;

    public  ImageShareCountListener(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    /**
     * The response is not parsed, so any reply the server sends is treated alike.
     */
    @Override
    public void onResponse(String response) {

    }
}
