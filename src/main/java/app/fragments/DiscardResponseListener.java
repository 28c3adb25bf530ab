package app.fragments;

/**
 * Ignores the response body; used where only the request's side effect matters.
 */
public class DiscardResponseListener implements c.a.b.q.b_2 {

    public DiscardResponseListener(ImageSliderFragment fragment) {
    }

    @Override
    public void a(Object response) {
        // Don't care.
    }
}
