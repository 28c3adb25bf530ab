package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import c.a.b.q.b_2;

/**
 * Success callback for an image request; the response body is ignored.
 */
public class ImageRequestSuccessListener implements b_2<String> {
    public final ImageViewActivity activity;

    public  ImageRequestSuccessListener(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    /**
     * Nothing is read from the response; only the fact that the call completed matters here.
     */
    @Override
    public void a(String response) {

    }
}
