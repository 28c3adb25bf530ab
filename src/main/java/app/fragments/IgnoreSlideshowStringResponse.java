package app.fragments;

import com.android.volley.Response;

/**
 * Discards a slideshow success response.
 */
public class IgnoreSlideshowStringResponse implements Response.Listener<String> {

    /**
     * The fragment argument is not stored.
     */
    public IgnoreSlideshowStringResponse(ImageSliderFragment contentDirectionFragment) {
    }

    @Override
    public void onResponse(String response) { }
}
