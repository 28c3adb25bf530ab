package app.fragments;

import android.widget.Toast;

/**
 * Shows the raw error text from slideshow requests.
 */
public class SlideshowErrorListener implements c.a.b.q.a_2 {
    public final ImageSliderFragment slideshow;

    public SlideshowErrorListener(ImageSliderFragment slideshow) {

        this.slideshow = slideshow;
    }

    @Override
    public void a(c.a.b.u error) {
        // Uses the slideshow's h() as the toast context, not a stored field.
        Toast.makeText(slideshow.h(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
