/*
 * Success callback for like count requests; the reply is ignored, so this callback updates
 * nothing.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;

public class ImageLikeCountListener implements Response.Listener<String> {
    public final ImageViewActivity activity;

    public  ImageLikeCountListener(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    @Override
    public void onResponse(String response) {

    }
}
