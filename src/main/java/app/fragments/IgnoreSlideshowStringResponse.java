/*
 * Takes a slideshow request's string reply and drops it; its fragment argument is unused.
 */
package app.fragments;

import com.android.volley.Response;

public class IgnoreSlideshowStringResponse implements Response.Listener<String> {

    public IgnoreSlideshowStringResponse(ImageSliderFragment fragment) {
    }

    @Override
    public void onResponse(String response) { }
}
