package app.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

/**
 * Shows the raw error text from slideshow requests.
 */
public class SlideshowErrorListener implements Response.ErrorListener {
    public final ImageSliderFragment slideshow;

    public SlideshowErrorListener(ImageSliderFragment slideshow) {

        this.slideshow = slideshow;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!slideshow.isAdded()) return;
        // Uses the slideshow's activity as the toast context, not a stored field.
        Toast.makeText(slideshow.getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
