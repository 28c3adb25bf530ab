package app.fragments;

/**
 * Discards the success response for slideshow requests.
 */
public class IgnoreSlideshowResponse implements c.a.b.q.b_2 {

    /**
     * The fragment argument is not stored.
     */
    public IgnoreSlideshowResponse(ImageSliderFragment imageSliderFragment) {
    }

    @Override
    public void a(Object response) { }
}
