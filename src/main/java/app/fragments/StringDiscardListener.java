package app.fragments;

import c.a.b.q;

/**
 * Fire-and-forget response listener.
 */
public class StringDiscardListener implements q.b_2 {
    // Not interested in response.
    @Override
    public void a(Object response) {
    }

    public StringDiscardListener(ImageSliderFragment fragment) {
    }
}
