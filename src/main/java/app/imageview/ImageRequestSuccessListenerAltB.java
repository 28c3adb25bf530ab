package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import c.a.b.q.b_2;

/**
 * Success callback for the third image request; the response body is ignored.
 */
public class ImageRequestSuccessListenerAltB implements b_2<String> {
    public final ImageViewActivity activity;

    public  ImageRequestSuccessListenerAltB(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    /**
     * Left empty on purpose, so a successful reply has no visible effect.
     */
    @Override
    public void a(String response) {

    }
}
