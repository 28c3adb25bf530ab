package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;

/**
 * Success callback for the download count request; the response body is ignored.
 */
public class ImageDownloadCountListener implements Response.Listener<String> {
    public final ImageViewActivity activity;

    public  ImageDownloadCountListener(ImageViewActivity imageviewActivity) {
        activity = imageviewActivity;
    }

    /**
     * Nothing is read from the response; only the fact that the call completed matters here.
     */
    @Override
    public void onResponse(String response) {

    }
}
