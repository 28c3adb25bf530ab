/*
 * Discards the string reply to a slideshow request; the fragment argument isn't stored.
 */
package app.fragments;

import com.android.volley.Response;

public class IgnoreSlideshowResponse implements Response.Listener<String> {

    public IgnoreSlideshowResponse(ImageSliderFragment imageSliderFragment) {
    }

    @Override
    public void onResponse(String response) { }
}
