package app.fragments;

import c.a.b.q;

/**
 * Listener for requests whose response body is unused.
 */
public class DiscardStringListener implements q.b_2 {

    @Override
    public void a(Object response) {

    }

    public DiscardStringListener(ImageSliderFragment fragment) {

    }
}
