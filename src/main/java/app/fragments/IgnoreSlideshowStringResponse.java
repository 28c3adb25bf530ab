package app.fragments;

/**
 * Discards a slideshow success response.
 */
public class IgnoreSlideshowStringResponse implements c.a.b.q.b_2 {

    /**
     * The fragment argument is not stored.
     */
    public IgnoreSlideshowStringResponse(ImageSliderFragment contentDirectionFragment) {
    }

    @Override
    public void a(Object response) { }
}
